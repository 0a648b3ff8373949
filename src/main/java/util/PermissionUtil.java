/*
 * Checks a permission for the calling or current process through AppContext.context, and trims
 * leading and trailing whitespace from names.
 */
package util;

import android.content.pm.PackageManager;

import app.core.net.AppContext;

public final class PermissionUtil {
   public static boolean hasPermission(String permission) {
      return AppContext.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
   }

   public static String normalizeName(String name) {
      return name.trim();
   }
}
