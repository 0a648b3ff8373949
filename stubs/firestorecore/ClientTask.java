// Stand-in for the database client's client task; kind 1 deletes every index.
package firestorecore;

import org.json.JSONArray;

public final class ClientTask implements Runnable {
    public final CoreClient client;
    public final int kind;

    public ClientTask(CoreClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.localStore.indexes = new JSONArray();
        }
    }
}
