/*
 * Builds a TelephonyCallback that forwards every change in signal strength to
 * NetworkMonitor.updateSignal. It is the callback-object counterpart of the PhoneStateListener
 * that NetworkTask uses.
 */
package app.core.net;

import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;

public final class TelephonyCallbackFactory {
   public static TelephonyCallback create(NetworkMonitor monitor) {
      return new SignalCallback(monitor);
   }

   /**
    * Implements SignalStrengthsListener because TelephonyManager delivers signal updates only to
    * callbacks that implement the matching listener interface.
    */
   private static final class SignalCallback extends TelephonyCallback implements TelephonyCallback.SignalStrengthsListener {
      private final NetworkMonitor monitor;

      SignalCallback(NetworkMonitor monitor) {
         this.monitor = monitor;
      }

      @Override
      public void onSignalStrengthsChanged(SignalStrength signalStrength) {
         NetworkMonitor.updateSignal(monitor, signalStrength);
      }
   }
}
