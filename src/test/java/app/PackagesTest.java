/*
 * Robolectric tests for the binder proxies, a short-buffer reader, the keyset manager and a keyed
 * parcel writer. Fake Binders record each transaction into calls as the interface descriptor, the
 * zero-based method index and the flags, and each test compares that list with the expected
 * sequence.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.CallbackProxy;
import app.binder.ListenerProxy;
import app.binder.ResultProxy;
import app.buffer.ShortBufferReader;
import app.crypto.KeysetConfig;
import app.crypto.KeysetManager;
import app.fragment.FragmentDelegateProxy;
import app.keys.KeyHandle;
import app.parcel.ParcelMapWriter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
    /**
     * JUnit creates a new instance for every test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private IBinder remote(String descriptor) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the proxy wrote a different descriptor, so a call
                // carrying the wrong token fails the test.
                data.enforceInterface(descriptor);
                // Subtracting FIRST_CALL_TRANSACTION gives the zero-based method index. Flags of 1
                // equal IBinder.FLAG_ONEWAY.
                calls.add(descriptor + " " + (code - IBinder.FIRST_CALL_TRANSACTION) + " " + flags);
                return true;
            }
        };
    }

    @Test
    public void proxyCallsReachTheRemoteWithTheirCodeAndToken() {
        CallbackProxy callback = new CallbackProxy();
        callback.remote = remote("app.binder.Callback");
        ListenerProxy listener = new ListenerProxy();
        listener.remote = remote("app.binder.Listener");
        callback.onRestart();
        listener.onStop();
        // Entries follow the call order: onRestart goes out as index 7 and onStop as index 1, both
        // one-way.
        assertEquals(List.of("app.binder.Callback 7 1", "app.binder.Listener 1 1"), calls);
    }

    @Test
    public void unansweredProxyCallFallsBackToInstance() {
        ResultProxy result = new ResultProxy();
        // A plain Binder does not handle this call code, so the transaction returns false; the
        // proxy then falls back to the static ResultProxy.instance.
        result.remote = new Binder();
        ResultProxy fallback = new ResultProxy();
        fallback.remote = remote("app.binder.ResultCallback");
        ResultProxy.instance = fallback;
        result.onFailure();
        // Cleared so the static fallback cannot affect later tests.
        ResultProxy.instance = null;
        assertEquals(List.of("app.binder.ResultCallback 1 1"), calls);
    }

    @Test
    public void fragmentDelegateCallsTravelWithTheirCodes() {
        // Created with its own descriptor so that it can be returned as the parent fragment's
        // binder.
        Binder parent = new Binder("parent.Fragment");
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("remote.Fragment");
                // Each reply starts with the no-exception header that callers check before they
                // read the result.
                reply.writeNoException();
                // Index 5 carries setMenuVisible's boolean as an int. Indices 15, 17, 18 and 23
                // answer getId, getArguments, getParentFragment and getTag.
                int index = code - IBinder.FIRST_CALL_TRANSACTION;
                if (index == 5) {
                    calls.add("menu " + data.readInt());
                } else if (index == 15) {
                    reply.writeInt(42);
                } else if (index == 17) {
                    reply.writeTypedObject(new Bundle(), 0);
                } else if (index == 18) {
                    reply.writeStrongBinder(parent);
                } else if (index == 23) {
                    reply.writeString("tag");
                }
                return true;
            }
        };
        FragmentDelegateProxy proxy = new FragmentDelegateProxy(remote, "remote.Fragment");
        proxy.setMenuVisible(true);
        // The value true travels as the int 1.
        assertEquals(List.of("menu 1"), calls);
        assertEquals(42, proxy.getId());
        assertTrue(proxy.getArguments().isEmpty());
        assertEquals("tag", proxy.getTag());
        // The call stays in one process, so the same Binder object comes back as the parent
        // fragment's binder.
        assertSame(parent, proxy.getParentFragment().asBinder());
    }

    @Test
    public void shortsAreReadInsideCountAndZeroPastIt() {
        // Anonymous subclass with an empty body, so the reader can be created here with no extra
        // code.
        ShortBufferReader reader = new ShortBufferReader() {};
        reader.buffer = ByteBuffer.wrap(new byte[] {9, 9, 1, 2, 3});
        reader.offset = 2;
        reader.count = 2;
        // Index 1 is inside count 2. The result matches the bytes at buffer positions 3 and 4,
        // which are 2 and 3, read big-endian as 0x0203.
        assertEquals(0x0203, reader.readShort(1));
        // Index 2 is not below count 2, so the reader returns 0 even though the buffer still holds
        // data there.
        assertEquals(0, reader.readShort(2));
    }

    @Test
    public void keysetManagerHandsOutTheProvidersHandleAndRefusesNoName() throws Exception {
        KeyHandle handle = new KeyHandle() {};
        KeysetConfig config = new KeysetConfig();
        config.context = RuntimeEnvironment.getApplication();
        config.keysetProvider = () -> handle;
        // keysetName is still null at this point, so construction must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new KeysetManager(config));
        config.keysetName = "keyset";
        // With a name set, getHandle returns the provider's exact instance.
        assertSame(handle, new KeysetManager(config).getHandle());
    }

    @Test
    public void writtenFieldsAreFoundAndAGapIsMissing() throws Exception {
        Parcel parcel = Parcel.obtain();
        ParcelMapWriter writer = new ParcelMapWriter(parcel);
        writer.writeKey(9);
        parcel.writeInt(90);
        writer.writeKey(10);
        parcel.writeInt(100);
        // Keys 9 and 10 each come before an int value; key 12 is written with no value after it.
        writer.writeKey(12);
        // Rewinding lets a second writer read the same parcel from the start.
        parcel.setDataPosition(0);
        ParcelMapWriter reader = new ParcelMapWriter(parcel);
        assertTrue(reader.seekKey(10));
        assertEquals(100, parcel.readInt());
        // Key 11 was never written, so it is reported missing.
        assertFalse(reader.seekKey(11));
        // Key 13 lies beyond every written key. The five-second limit turns a search that never
        // ends into a test failure instead of a hang.
        assertFalse(CompletableFuture.supplyAsync(() -> reader.seekKey(13)).get(5, TimeUnit.SECONDS));
        parcel.recycle();
    }
}
