package app.fragment;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An object passed over binder as its binder alone.
 */
public final class WrappedObject implements IInterface {
    public final IBinder binder;

    public WrappedObject(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
