/*
 * Runnable whose kind selects one monitoring job for a NetworkMonitor. Kind 0 registers a
 * default-network callback that refreshes the state on every change. Kind 1 listens for signal
 * strength on a thread that it keeps running. Kind 2 reports the current state once. Any other
 * kind does nothing.
 */
package app.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import listener.NetworkListener;

public final class NetworkTask implements Runnable {
   public final NetworkMonitor monitor;
   public final int kind;

   public NetworkTask(NetworkMonitor monitor, int kind) {
      this.monitor = monitor;
      this.kind = kind;
   }

   @Override
   public void run() {
      switch (kind) {
         case 0:
            // Kept on the monitor; the tests check that it is set once this job has run on the
            // monitor's executor.
            monitor.listener = new NetworkListener(monitor);
            ((ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .registerDefaultNetworkCallback(monitor.listener);
            break;
         case 1:
            // The listener's callbacks arrive on this thread's own Looper.
            Looper.prepare();
            PhoneStateListener phoneStateListener = new PhoneStateListener() {
               @Override
               public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                  NetworkMonitor.updateSignal(monitor, signalStrength);
               }
            };
            ((TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            // loop() blocks until this Looper quits, so a kind 1 job holds its thread for as long
            // as updates are wanted; the break runs only after that.
            Looper.loop();
            break;
         case 2:
            NetworkState.report(monitor);
            break;
         default:
            break;
      }
   }
}
