// Stand-in for the database client's client holder.
package support;

import firestorecore.CoreClient;

import java.util.function.Function;

public final class FirestoreClient {
    public CoreClient client;

    public synchronized void ensureInitialized() {
        if (client == null) {
            client = new CoreClient();
        }
    }

    public Object call(Function<CoreClient, Object> function) {
        ensureInitialized();
        return function.apply(client);
    }
}
