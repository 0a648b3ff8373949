package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.keys.KeyHandle;
import app.keys.KeysetProvider;

import java.security.GeneralSecurityException;

/**
 * Keeps the keyset provider of a config and hands out its key handle.
 */
public final class KeysetManager {
    public static final Object LOCK = new Object();
    public final KeysetProvider handle;

    /**
     * Checks the config, opens an editor on its preferences and keeps its keyset provider.
     *
     * @param config The config that defines the object
     */
    public KeysetManager(KeysetConfig config) {
        Context context = config.context;
        String keysetName = config.keysetName;
        String prefFileName = config.prefFileName;
        // Throws before the provider is read, so no manager is built without a keyset name.
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        } else {
            Context appContext = context.getApplicationContext();
            SharedPreferences preferences;
            // A null file name selects the default shared preferences of the app; otherwise a private
            // file is opened.
            if (prefFileName == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                preferences.edit();
            } else {
                preferences = appContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
                preferences.edit();
            }
        }
        handle = config.keysetProvider;
    }

    /**
     * Gets the key handle from the keyset provider of this object.
     *
     * @return Key handle
     */
    public synchronized KeyHandle getHandle() throws GeneralSecurityException {
        // Calls are serialized on this manager's own monitor, not on LOCK.
        return handle.loadHandle();
    }
}
