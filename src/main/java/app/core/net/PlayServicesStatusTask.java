/*
 * Queries Play Services availability for the current device and publishes the outcome, with the
 * device id, the enabled flag and the callback, as a StatusResult to observers.
 */
package app.core.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.c_2;

public final class PlayServicesStatusTask extends BaseTask {
   public boolean enabled;
   public boolean debug;
   public String appKey;
   public String token;
   public ConfigHolder config;
   public ProviderCallback callback;
   public ServiceProvider provider;

   public final void checkPlayServices() {
      // Nothing is checked or published unless appKey is non-empty and a callback is set.
      if (TextUtils.isEmpty(this.appKey) || this.callback == null) return;
      String deviceId = DeviceInfo.getInstance().getDeviceId();
      Context context = AppContext.context;
      // Status stays 1 when the lookup throws or returns null, since null becomes -1 and falls
      // through the switch.
      int status = 1;
      try {
         // Play Services is queried reflectively; any failure keeps the default status
         Object availability = c_2.class.getMethod("f").invoke(null);
         Integer result = (Integer) c_2.class.getMethod("c", Context.class).invoke(availability, context);
         int code = result != null ? result : -1;
         // Each recognised ConnectionResult code maps to its own status from 3 to 8, for example
         // SERVICE_UPDATING gives 5; any other code keeps 1.
         switch (code) {
            case ConnectionResult.SUCCESS:
               status = 3;
               break;
            case ConnectionResult.SERVICE_MISSING:
               status = 4;
               break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
               status = 6;
               break;
            case ConnectionResult.SERVICE_DISABLED:
               status = 7;
               break;
            case ConnectionResult.SERVICE_INVALID:
               status = 8;
               break;
            case ConnectionResult.SERVICE_UPDATING:
               status = 5;
               break;
            default:
               break;
         }
      }
      catch (Throwable ignored) {}
      notifyObservers(new StatusResult(deviceId, this.enabled, status, callback));
   }
}
