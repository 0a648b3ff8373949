package app.binder;

import android.os.IBinder;

public final class ResultProxy implements ResultCallback {
    public static ResultCallback instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returns null while remote is unset.
        return this.remote;
    }
}
