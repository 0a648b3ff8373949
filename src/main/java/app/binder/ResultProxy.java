package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultProxy implements ResultCallback {
    public static ResultCallback instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returns null while remote is unset.
        return this.remote;
    }

    @Override
    public final void onSuccess() {
        if (!transact(0) && instance != null) {
            instance.onSuccess();
        }
    }

    @Override
    public final void onFailure() {
        if (!transact(1) && instance != null) {
            instance.onFailure();
        }
    }

    // One-way call of the method at this place in ResultCallback; false when the remote did not take it.
    private boolean transact(int index) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("app.binder.ResultCallback");
            return remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
