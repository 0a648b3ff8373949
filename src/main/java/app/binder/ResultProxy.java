/*
 * Reports success or failure to the remote binder as a one-way transaction, with onSuccess as code
 * FIRST_CALL_TRANSACTION and onFailure as the next code. The shared static instance is the local
 * fallback.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultProxy implements ResultCallback {
    /**
     * One fallback serves all ResultProxy objects; while it is null, a rejected transaction is
     * simply dropped.
     */
    public static ResultCallback instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onSuccess() {
        transact(0, () -> instance.onSuccess());
    }

    @Override
    public final void onFailure() {
        transact(1, () -> instance.onFailure());
    }

    // One-way call of the method at this place in ResultCallback; the fallback when the remote doesn't take it.
    private void transact(int index, Runnable fallback) {
        Parcel data = Parcel.obtain();
        try {
            // The descriptor is the parcel's only content, since neither method has arguments.
            data.writeInterfaceToken("app.binder.ResultCallback");
            if (!remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, null, IBinder.FLAG_ONEWAY) && instance != null) {
                fallback.run();
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
