// Stand-in for a sign-in service, one per app, issuing ID tokens locally.
package com.google.firebase.auth;

import authtoken.AuthResult;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.zzad;

import firebaseapp.FirebaseApp;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new ConcurrentHashMap<>();
    public volatile zzad currentUser;

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.name, name -> new FirebaseAuth());
    }

    public synchronized Task<AuthResult> i(zzad user, boolean forceRefresh) {
        // Reuses a cached token even after it expires, whereas the real service refreshes expired
        // tokens from its server.
        if (forceRefresh || user.token == null) {
            long now = System.currentTimeMillis();
            user.token = new AuthResult(UUID.randomUUID().toString(), now, now + 3_600_000L);
        }
        return Tasks.forResult(user.token);
    }
}
