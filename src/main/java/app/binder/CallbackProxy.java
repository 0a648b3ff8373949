/*
 * Sends each Callback method to the held remote binder as a one-way transaction numbered by the
 * method's place in Callback. When the remote does not accept the code, the call falls back to the
 * static instance shared by all proxies of this class.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackProxy implements Callback {
    /**
     * Shared by every CallbackProxy; while it is null, a rejected transaction is dropped with no
     * fallback.
     */
    public static Callback instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onConnect() {
        // The index follows the declaration order in Callback, from onConnect as 0 to onRestart as
        // 7.
        transact(0, () -> instance.onConnect());
    }

    @Override
    public final void onDisconnect() {
        transact(1, () -> instance.onDisconnect());
    }

    @Override
    public final void onPause() {
        transact(2, () -> instance.onPause());
    }

    @Override
    public final void onStop() {
        transact(3, () -> instance.onStop());
    }

    @Override
    public final void onResume() {
        transact(4, () -> instance.onResume());
    }

    @Override
    public final void onCreate() {
        transact(5, () -> instance.onCreate());
    }

    @Override
    public final void onDestroy() {
        transact(6, () -> instance.onDestroy());
    }

    @Override
    public final void onRestart() {
        transact(7, () -> instance.onRestart());
    }

    // One-way call of the method at this place in Callback; the fallback when the remote doesn't take it.
    private void transact(int index, Runnable fallback) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("app.binder.Callback");
            // No reply parcel is passed because FLAG_ONEWAY returns without waiting; for example,
            // onStop uses index 3 and so sends code FIRST_CALL_TRANSACTION + 3.
            if (!remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, null, IBinder.FLAG_ONEWAY) && instance != null) {
                fallback.run();
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            // This runs even when transact throws, so the obtained Parcel goes back to the pool on
            // every path.
            data.recycle();
        }
    }
}
