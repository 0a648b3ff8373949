package app.keys;

import java.security.GeneralSecurityException;

/**
 * Handed in by the library's caller through KeysetConfig.keysetProvider.
 */
public interface KeysetProvider {
    KeyHandle loadHandle() throws GeneralSecurityException;
}
