/*
 * Sends onStart and onStop as one-way binder transactions with codes FIRST_CALL_TRANSACTION and
 * FIRST_CALL_TRANSACTION + 1, and falls back to the static instance when the remote rejects the
 * code.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ListenerProxy implements Listener {
    public static Listener instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onStart() {
        transact(0, () -> instance.onStart());
    }

    @Override
    public final void onStop() {
        transact(1, () -> instance.onStop());
    }

    // One-way call of the method at this place in Listener; the fallback when the remote doesn't take it.
    private void transact(int index, Runnable fallback) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("app.binder.Listener");
            if (!remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, null, IBinder.FLAG_ONEWAY) && instance != null) {
                // This runs only when transact returns false and instance is set; a
                // RemoteException instead escapes as an unchecked RuntimeException.
                fallback.run();
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
