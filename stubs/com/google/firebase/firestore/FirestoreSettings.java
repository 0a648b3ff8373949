// Stand-in for the document database client's settings.
package com.google.firebase.firestore;

public final class FirestoreSettings {
    public Object cacheSettings;
    public boolean persistenceEnabled = true;
}
