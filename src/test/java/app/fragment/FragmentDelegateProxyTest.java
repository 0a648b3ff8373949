package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentDelegateProxyTest {
    @Test
    public void callsTravelWithTheirCodes() {
        Binder parent = new Binder("parent.Fragment");
        List<Integer> sent = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("remote.Fragment");
                reply.writeNoException();
                switch (code - IBinder.FIRST_CALL_TRANSACTION) {
                    case 0: reply.writeInt(1); break;
                    case 5: sent.add(data.readInt()); break;
                    case 15: reply.writeInt(42); break;
                    case 17: Bundle arguments = new Bundle(); arguments.putString("k", "v"); reply.writeTypedObject(arguments, 0); break;
                    case 18: reply.writeStrongBinder(parent); break;
                    case 21: reply.writeStrongBinder(parent); break;
                    case 23: reply.writeString("tag"); break;
                    default: return false;
                }
                return true;
            }
        };
        FragmentDelegateProxy proxy = new FragmentDelegateProxy(remote, "remote.Fragment");

        assertTrue(proxy.isAdded());
        proxy.setMenuVisible(true);
        assertEquals(List.of(1), sent);
        assertEquals(42, proxy.getId());
        assertEquals("v", proxy.getArguments().getString("k"));
        assertEquals("tag", proxy.getTag());
        assertSame(parent, proxy.getActivity().asBinder());
        FragmentDelegate parentDelegate = proxy.getParentFragment();
        assertSame(parent, parentDelegate.asBinder());
    }
}
