package app.binder;

import android.os.IBinder;

public final class CallbackProxy implements Callback {
    public static Callback instance;
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returns null while remote is unset.
        return this.remote;
    }
}
