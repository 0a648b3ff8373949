/*
 * Minimal IInterface that only exposes a given IBinder, so a raw binder can be passed where an
 * interface object is expected.
 */
package app.fragment;

import android.os.IBinder;
import android.os.IInterface;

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
