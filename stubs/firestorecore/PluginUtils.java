// Stand-in for the plugins' shared helpers.
package firestorecore;

import android.content.Context;

import app.dispatch.FontMetadataLoader;

import authtoken.AuthResult;

import firestoreplugin.MethodResult;

import java.util.Map;

public final class PluginUtils {
    public static FontConfig createFontConfig(Context context) {
        if (context.getPackageManager().resolveContentProvider(FontMetadataLoader.AUTHORITY, 0) == null) {
            return null;
        }
        return new FontConfig(new FontMetadataLoader(context));
    }

    public static void reportError(MethodResult result, Exception e) {
        result.error("firebase_firestore", e.getMessage(), null);
    }

    public static Map<String, Object> noCurrentUserError() {
        return Map.of("code", "no-current-user", "message", "No user currently signed in.");
    }

    public static Map<String, Object> toAuthError(Exception e) {
        // Every error gets the code unknown here, while the real plugin derives the code from the
        // auth exception.
        return Map.of("code", "unknown", "message", String.valueOf(e.getMessage()));
    }

    public static Map<String, Object> parseTokenResult(AuthResult result) {
        return Map.of("token", result.token, "issuedAtTimestamp", result.issuedAt, "expirationTimestamp", result.expiresAt);
    }

    public static final class FontConfig {
        public final FontMetadataLoader metadataLoader;

        public FontConfig(FontMetadataLoader metadataLoader) {
            this.metadataLoader = metadataLoader;
        }
    }
}
