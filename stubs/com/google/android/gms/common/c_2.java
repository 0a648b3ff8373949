// Stand-in for Play Services' availability check on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class c_2 {
    public static final c_2 c = new c_2();

    public static c_2 f() {
        return c;
    }

    public int c(Context context) {
        try {
            // Checks only that the package is installed and enabled, while the real check also
            // tests its version and signature.
            return context.getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
