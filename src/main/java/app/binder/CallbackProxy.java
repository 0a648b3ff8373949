package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackProxy implements Callback {
    public static Callback instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returns null while remote is unset.
        return this.remote;
    }

    @Override
    public final void onConnect() {
        if (!transact(0) && instance != null) {
            instance.onConnect();
        }
    }

    @Override
    public final void onDisconnect() {
        if (!transact(1) && instance != null) {
            instance.onDisconnect();
        }
    }

    @Override
    public final void onPause() {
        if (!transact(2) && instance != null) {
            instance.onPause();
        }
    }

    @Override
    public final void onStop() {
        if (!transact(3) && instance != null) {
            instance.onStop();
        }
    }

    @Override
    public final void onResume() {
        if (!transact(4) && instance != null) {
            instance.onResume();
        }
    }

    @Override
    public final void onCreate() {
        if (!transact(5) && instance != null) {
            instance.onCreate();
        }
    }

    @Override
    public final void onDestroy() {
        if (!transact(6) && instance != null) {
            instance.onDestroy();
        }
    }

    @Override
    public final void onRestart() {
        if (!transact(7) && instance != null) {
            instance.onRestart();
        }
    }

    // One-way call of the method at this place in Callback; false when the remote did not take it.
    private boolean transact(int index) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("app.binder.Callback");
            return remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
