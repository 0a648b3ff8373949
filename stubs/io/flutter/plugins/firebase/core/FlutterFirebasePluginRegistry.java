// Stand-in for the UI engine's registry of app platform plugins.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firebaseapp.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class FlutterFirebasePluginRegistry {
    public static final Map<String, Function<FirebaseApp, Object>> plugins = new ConcurrentHashMap<>();

    public static Task<Map<String, Object>> getPluginConstantsForFirebaseApp(FirebaseApp app) {
        Map<String, Object> constants = new HashMap<>();
        // A throwing plugin escapes this call, while the real registry fails the returned task.
        plugins.forEach((channel, plugin) -> constants.put(channel, plugin.apply(app)));
        return Tasks.forResult(constants);
    }
}
