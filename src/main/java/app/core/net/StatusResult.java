/*
 * Immutable result that a status check hands to its observers.
 */
package app.core.net;

public final class StatusResult {
   public final String deviceId;
   public final boolean enabled;
   /**
    * The tests see 4 when the services package is absent, 3 when it is installed and enabled, and
    * 7 when it is disabled.
    */
   public final int status;
   public final ProviderCallback callback;

   public StatusResult(String deviceId, boolean enabled, int status, ProviderCallback callback) {
      this.deviceId = deviceId;
      this.enabled = enabled;
      this.status = status;
      this.callback = callback;
   }
}
