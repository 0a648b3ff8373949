package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Listener whose binder is the remote it holds.
 */
public final class ListenerProxy implements Listener {
    public static Listener instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returns null while remote is unset.
        return this.remote;
    }

    @Override
    public final void onStart() {
        if (!transact(0) && instance != null) {
            instance.onStart();
        }
    }

    @Override
    public final void onStop() {
        if (!transact(1) && instance != null) {
            instance.onStop();
        }
    }

    // One-way call of the method at this place in Listener; false when the remote did not take it.
    private boolean transact(int index) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("app.binder.Listener");
            return remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
