// Stand-in for the database client's entry point.
package com.google.firebase.firestore;

import com.google.android.gms.common.h_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import support.FirestoreClient;

public final class FirebaseFirestore {
    public final FirestoreClient k = new FirestoreClient();
    public final UserDataReader h = new UserDataReader();
    public final FirestoreSettings j = new FirestoreSettings();
    public h_2 m;

    public DocumentReference d(String path) {
        return new DocumentReference(this, path);
    }

    public void j(DocumentReference reference) {
        if (reference.firestore != this) {
            throw new IllegalArgumentException("The reference is of another instance");
        }
    }

    public Task<Void> h(String json) {
        try {
            // Only checks that an indexes array is present, while the real client parses each
            // index and rejects malformed ones.
            JSONArray indexes = new JSONObject(json).getJSONArray("indexes");
            k.ensureInitialized();
            k.client.localStore.indexes = indexes;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
