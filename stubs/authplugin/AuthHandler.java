// Stand-in for the sign-in plugin for one app.
package authplugin;

import firebaseapp.FirebaseApp;

public final class AuthHandler {
    public final FirebaseApp app;

    public AuthHandler(FirebaseApp app) {
        this.app = app;
    }
}
