// Stand-in for the database client's persistent cache index manager.
package com.google.android.gms.common;

import support.FirestoreClient;

public final class h_2 {
    public final FirestoreClient b;

    public h_2(FirestoreClient b) {
        this.b = b;
    }

    public void n() {
        setAutoIndexing(true);
    }

    public void m() {
        setAutoIndexing(false);
    }

    private void setAutoIndexing(boolean enabled) {
        b.ensureInitialized();
        b.client.localStore.autoIndexing = enabled;
    }
}
