/*
 * Supplies a KeyHandle on demand; loading may fail with GeneralSecurityException.
 */
package app.keys;

import java.security.GeneralSecurityException;

public interface KeysetProvider {
    KeyHandle loadHandle() throws GeneralSecurityException;
}
