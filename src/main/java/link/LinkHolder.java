/*
 * Mutable holder for the Uri of the link to open.
 */
package link;

import android.net.Uri;

public final class LinkHolder {
   public Uri uri;

   public LinkHolder(Uri uri) {
      this.uri = uri;
   }
}
