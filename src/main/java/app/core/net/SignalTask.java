/*
 * Runnable that, for kind 8, parses the GSM signal strength and stores it as the monitor's
 * lastSignal; other kinds do nothing.
 */
package app.core.net;

import android.telephony.SignalStrength;

public final class SignalTask implements Runnable {
   public final int kind;
   public final NetworkMonitor monitor;
   public final SignalStrength signalStrength;

   public SignalTask(int kind, NetworkMonitor monitor, SignalStrength signalStrength) {
      this.kind = kind;
      this.monitor = monitor;
      this.signalStrength = signalStrength;
   }

   @Override
   public void run() {
      switch (kind) {
         case 8:
            // The tests show that the getter's value is used when it is valid, and that otherwise
            // the value is read from the strength's text, after the key rssi or at word index 1.
            // Integer.MAX_VALUE means that no reading was found.
            monitor.lastSignal = NetworkMonitor.parseSignalStrength(signalStrength, "getGsmSignalStrength", "rssi", 1);
            break;
         default:
            break;
      }
   }
}
