/*
 * Holds the process-wide Context that other classes read statically, and detects a Custom Tabs
 * service by asking the PackageManager to resolve that service's bind action.
 */
package app.core.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public final class AppContext {
   /**
    * Read without null checks by DeviceInfo, PermissionUtil and the network code, so it must be
    * assigned before any of them runs.
    */
   public static Context context;

   public static boolean supportsCustomTabs(Context context) {
      return getCustomTabsPackage(context) != null;
   }

   public static String getCustomTabsPackage(Context context) {
      Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
      ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
      // Gives the package of the service the platform resolves for the action, or null when no
      // installed app offers it.
      return info == null ? null : info.serviceInfo.packageName;
   }
}
