// Stand-in for the database client's snapshot listener wrapper.
package firestorecore;

import firestore.FirestoreError;

public final class DocumentCallback {
    public volatile boolean muted;
    public final Listener listener;

    public DocumentCallback(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEvent(Object value, FirestoreError error);
    }
}
