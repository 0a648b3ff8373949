// Stand-in for the database plugin's instance lookup.
package firestoreplugin;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreProvider {
    public static FirebaseFirestore getFirestore(FirestorePlugin plugin) {
        return plugin.firestore;
    }
}
