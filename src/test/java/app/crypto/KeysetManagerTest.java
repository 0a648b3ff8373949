package app.crypto;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.keys.KeyHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeysetManagerTest {
    @Test
    public void handsOutTheProvidersHandle() throws Exception {
        KeyHandle handle = new KeyHandle() {};
        KeysetConfig config = new KeysetConfig();
        config.context = RuntimeEnvironment.getApplication();
        config.keysetName = "keyset";
        config.prefFileName = "keys";
        config.keysetProvider = (app.keys.KeysetProvider) () -> handle;
        assertSame(handle, new KeysetManager(config).getHandle());
    }

    @Test
    public void refusesNullKeysetName() {
        KeysetConfig config = new KeysetConfig();
        config.context = RuntimeEnvironment.getApplication();
        assertThrows(IllegalArgumentException.class, () -> new KeysetManager(config));
    }
}
