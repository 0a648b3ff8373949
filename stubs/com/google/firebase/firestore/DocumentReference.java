// Stand-in for the database client's document reference.
package com.google.firebase.firestore;

public final class DocumentReference {
    public final FirebaseFirestore firestore;
    public final String key;

    public DocumentReference(FirebaseFirestore firestore, String key) {
        this.firestore = firestore;
        this.key = key;
    }
}
