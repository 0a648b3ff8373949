package app.core.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * The application context, set by the library's caller before any job runs.
 */
public final class AppContext {
   public static Context context;

   public static boolean supportsCustomTabs(Context context) {
      return getCustomTabsPackage(context) != null;
   }

   // The package of the service that answers the Custom Tabs action, or null.
   public static String getCustomTabsPackage(Context context) {
      Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
      ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
      return info == null ? null : info.serviceInfo.packageName;
   }
}
