package app.binder;

import android.os.IBinder;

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
}
