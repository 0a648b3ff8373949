/*
 * Mutable settings handed to a keyset manager; the tests show that construction fails while
 * keysetName is null.
 */
package app.crypto;

import android.content.Context;

import app.keys.KeysetProvider;

public final class KeysetConfig {
    public Context context;
    public String keysetName;
    public String prefFileName;
    public KeysetProvider keysetProvider;
}
