// Stand-in for the database plugin.
package firestoreplugin;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestorePlugin {
    public final FirebaseFirestore firestore = new FirebaseFirestore();
}
