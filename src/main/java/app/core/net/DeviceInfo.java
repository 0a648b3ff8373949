/*
 * Singleton that reads the platform's ANDROID_ID secure setting through AppContext.context, which
 * must already be set.
 */
package app.core.net;

import android.provider.Settings;

public final class DeviceInfo {
   private static final DeviceInfo INSTANCE = new DeviceInfo();

   public static DeviceInfo getInstance() {
      return INSTANCE;
   }

   public String getDeviceId() {
      return Settings.Secure.getString(AppContext.context.getContentResolver(), Settings.Secure.ANDROID_ID);
   }
}
