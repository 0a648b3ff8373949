package link;

public final class LinkHolder {
   public Object uri;

   public LinkHolder(Object uri) {
      this.uri = uri;
   }
}
