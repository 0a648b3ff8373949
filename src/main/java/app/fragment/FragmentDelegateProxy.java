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
     * Both arguments go unchanged to the superclass constructor.
     */
    public FragmentDelegateProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    @Override
    public boolean isAdded() {
        return readInt(0) != 0;
    }

    @Override
    public boolean isDetached() {
        return readInt(1) != 0;
    }

    @Override
    public boolean isInLayout() {
        return readInt(2) != 0;
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        Parcel parcel = zza();
        parcel.writeInt(requestCode);
        parcel.writeTypedObject(data, 0);
        send(3, parcel);
    }

    @Override
    public void setTargetFragment(WrappedObject targetFragment) {
        sendBinder(4, targetFragment);
    }

    @Override
    public void setMenuVisible(boolean menuVisible) {
        sendInt(5, menuVisible ? 1 : 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        sendInt(6, isVisibleToUser ? 1 : 0);
    }

    @Override
    public void setHost(WrappedObject target) {
        sendBinder(7, target);
    }

    @Override
    public boolean isHidden() {
        return readInt(8) != 0;
    }

    @Override
    public boolean isRemoving() {
        return readInt(9) != 0;
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        sendInt(10, hasMenu ? 1 : 0);
    }

    @Override
    public boolean isResumed() {
        return readInt(11) != 0;
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        sendInt(12, retainInstance ? 1 : 0);
    }

    @Override
    public void startActivity(Intent intent) {
        Parcel parcel = zza();
        parcel.writeTypedObject(intent, 0);
        send(13, parcel);
    }

    @Override
    public boolean isVisible() {
        return readInt(14) != 0;
    }

    @Override
    public int getId() {
        return readInt(15);
    }

    @Override
    public int getContainerId() {
        return readInt(16);
    }

    @Override
    public Bundle getArguments() {
        Parcel reply = call(17);
        Bundle arguments = reply.readTypedObject(Bundle.CREATOR);
        reply.recycle();
        return arguments;
    }

    @Override
    public FragmentDelegate getParentFragment() {
        return readDelegate(18);
    }

    @Override
    public FragmentDelegate getTargetFragment() {
        return readDelegate(19);
    }

    @Override
    public WrappedObject getFragmentManager() {
        return new WrappedObject(readBinder(20));
    }

    @Override
    public WrappedObject getActivity() {
        return new WrappedObject(readBinder(21));
    }

    @Override
    public WrappedObject getResources() {
        return new WrappedObject(readBinder(22));
    }

    @Override
    public String getTag() {
        Parcel reply = call(23);
        String tag = reply.readString();
        reply.recycle();
        return tag;
    }

    @Override
    public boolean isStateSaved() {
        return readInt(24) != 0;
    }

    @Override
    public boolean getUserVisibleHint() {
        return readInt(25) != 0;
    }

    // The code of the method at this place in FragmentDelegate.
    private static int code(int index) {
        return IBinder.FIRST_CALL_TRANSACTION + index;
    }

    private Parcel call(int index) {
        try {
            return zzB(code(index), zza());
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    // zzC of the served library always sends code 1, so calls with no result go through zzB too.
    private void send(int index, Parcel data) {
        try {
            zzB(code(index), data).recycle();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    private void sendInt(int index, int value) {
        Parcel data = zza();
        data.writeInt(value);
        send(index, data);
    }

    private void sendBinder(int index, IInterface value) {
        Parcel data = zza();
        data.writeStrongBinder(value == null ? null : value.asBinder());
        send(index, data);
    }

    private int readInt(int index) {
        Parcel reply = call(index);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    private IBinder readBinder(int index) {
        Parcel reply = call(index);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    private FragmentDelegate readDelegate(int index) {
        IBinder binder = readBinder(index);
        if (binder == null) {
            return null;
        }
        try {
            return new FragmentDelegateProxy(binder, binder.getInterfaceDescriptor());
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
