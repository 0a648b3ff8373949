// Stand-in for the app platform's apps by name.
package firebaseapp;

import com.google.firebase.FirebaseOptions;

import datacollection.DataCollectionHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseApp {
    private static final Map<String, FirebaseApp> APPS = new ConcurrentHashMap<>();
    public final String name;
    public final FirebaseOptions options;
    public final AtomicReference<DataCollectionHolder> dataCollection = new AtomicReference<>(new DataCollectionHolder());
    private volatile boolean deleted;

    public FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
        // A second app with the same name silently replaces the first here, while the real
        // initializeApp throws IllegalStateException.
        APPS.put(name, this);
    }

    public static FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("No app named " + name);
        }
        return app;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        deleted = true;
        APPS.remove(name);
    }
}
