// Stand-in for the sign-in plugin's helpers.
package support;

import authplugin.AuthHandler;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzad;

public final class AuthUtils {
    public static zzad getCurrentUser(AuthHandler handler) {
        return FirebaseAuth.getInstance(handler.app).currentUser;
    }
}
