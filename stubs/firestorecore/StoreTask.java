// Stand-in for the database client's store task; kind 4 saves a bundle's metadata.
package firestorecore;

import bundle.BundleMetadata;
import localstore.LocalStore;

public final class StoreTask implements Runnable {
    public final int kind;
    public final LocalStore store;
    public final Object value;

    public StoreTask(int kind, LocalStore store, Object value) {
        this.kind = kind;
        this.store = store;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 4) {
            BundleMetadata metadata = (BundleMetadata) value;
            store.bundles.put(metadata.id, metadata);
        }
    }
}
