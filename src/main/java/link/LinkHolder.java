package link;

/**
 * A link to open; uri holds an android.net.Uri.
 */
public final class LinkHolder {
   public Object uri;

   public LinkHolder(Object uri) {
      this.uri = uri;
   }
}
