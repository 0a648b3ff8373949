package app.fragment;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class FragmentDelegateProxy extends zza implements FragmentDelegate {
    /**
     * Both arguments go unchanged to the superclass constructor.
     */
    public FragmentDelegateProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
