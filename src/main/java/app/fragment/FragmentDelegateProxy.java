/*
 * Forwards every FragmentDelegate call over a binder. Each method builds a request parcel from
 * zza(), writes its arguments, and sends it through zzB with code FIRST_CALL_TRANSACTION plus the
 * method's index; the returned Parcel is then read for the result. Booleans travel as ints,
 * fragments and other objects travel as strong binders, and Intent and Bundle travel as typed
 * parcelables. Any RemoteException becomes an unchecked RuntimeException, so the interface methods
 * declare no checked exceptions.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

public final class FragmentDelegateProxy extends zza implements FragmentDelegate {
    /**
     * delegate() passes the descriptor that the remote binder reports about itself.
     */
    public FragmentDelegateProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public boolean isAdded() {
        return call(0, zza()).readInt() != 0;
    }

    @Override
    public boolean isDetached() {
        return call(1, zza()).readInt() != 0;
    }

    @Override
    public boolean isInLayout() {
        return call(2, zza()).readInt() != 0;
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // requestCode is written before the Intent, so the receiving side must read them in that
        // order; writeTypedObject puts a null marker ahead of the object, so a null Intent can be
        // sent.
        Parcel parcel = withInt(requestCode);
        parcel.writeTypedObject(data, 0);
        call(3, parcel);
    }

    @Override
    public void setTargetFragment(WrappedObject targetFragment) {
        call(4, withBinder(targetFragment));
    }

    @Override
    public void setMenuVisible(boolean menuVisible) {
        // true is sent as 1 and false as 0; the boolean getters decode with != 0, so any nonzero
        // reply reads as true.
        call(5, withInt(menuVisible ? 1 : 0));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        call(6, withInt(isVisibleToUser ? 1 : 0));
    }

    @Override
    public void setHost(WrappedObject target) {
        call(7, withBinder(target));
    }

    @Override
    public boolean isHidden() {
        return call(8, zza()).readInt() != 0;
    }

    @Override
    public boolean isRemoving() {
        return call(9, zza()).readInt() != 0;
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        call(10, withInt(hasMenu ? 1 : 0));
    }

    @Override
    public boolean isResumed() {
        return call(11, zza()).readInt() != 0;
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        call(12, withInt(retainInstance ? 1 : 0));
    }

    @Override
    public void startActivity(Intent intent) {
        Parcel parcel = zza();
        parcel.writeTypedObject(intent, 0);
        call(13, parcel);
    }

    @Override
    public boolean isVisible() {
        return call(14, zza()).readInt() != 0;
    }

    @Override
    public int getId() {
        return call(15, zza()).readInt();
    }

    @Override
    public int getContainerId() {
        return call(16, zza()).readInt();
    }

    @Override
    public Bundle getArguments() {
        // readTypedObject gives null when the sender wrote the null marker instead of a Bundle.
        return call(17, zza()).readTypedObject(Bundle.CREATOR);
    }

    @Override
    public FragmentDelegate getParentFragment() {
        // A null binder in the reply becomes null rather than a proxy.
        return delegate(call(18, zza()).readStrongBinder());
    }

    @Override
    public FragmentDelegate getTargetFragment() {
        return delegate(call(19, zza()).readStrongBinder());
    }

    @Override
    public WrappedObject getFragmentManager() {
        // Unlike the fragment getters, these three wrap whatever binder comes back, so the caller
        // receives a WrappedObject even when that binder is null.
        return new WrappedObject(call(20, zza()).readStrongBinder());
    }

    @Override
    public WrappedObject getActivity() {
        return new WrappedObject(call(21, zza()).readStrongBinder());
    }

    @Override
    public WrappedObject getResources() {
        return new WrappedObject(call(22, zza()).readStrongBinder());
    }

    @Override
    public String getTag() {
        return call(23, zza()).readString();
    }

    @Override
    public boolean isStateSaved() {
        return call(24, zza()).readInt() != 0;
    }

    @Override
    public boolean getUserVisibleHint() {
        return call(25, zza()).readInt() != 0;
    }

    /**
     * Every method goes through this call; for example, getTag has index 23 and is sent as
     * FIRST_CALL_TRANSACTION + 23, which is code 24.
     */
    private Parcel call(int index, Parcel data) {
        try {
            return zzB(IBinder.FIRST_CALL_TRANSACTION + index, data);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    private Parcel withInt(int value) {
        Parcel data = zza();
        data.writeInt(value);
        return data;
    }

    private Parcel withBinder(IInterface value) {
        Parcel data = zza();
        // A null argument is written as a null binder, so asBinder is never called on null.
        data.writeStrongBinder(value == null ? null : value.asBinder());
        return data;
    }

    /**
     * Wraps a fragment binder from a reply in a new proxy, or returns null for a null binder.
     */
    private static FragmentDelegate delegate(IBinder binder) {
        if (binder == null) {
            return null;
        }
        try {
            // Asking the binder for its descriptor is itself a remote call, so its RemoteException
            // is wrapped here in the same way as in call.
            return new FragmentDelegateProxy(binder, binder.getInterfaceDescriptor());
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
