/*
 * Connectivity callback that re-reads and reports its monitor's state whenever the default network
 * becomes available or is lost.
 */
package listener;

import android.net.ConnectivityManager;
import android.net.Network;

import app.core.net.NetworkMonitor;
import app.core.net.NetworkState;

public final class NetworkListener extends ConnectivityManager.NetworkCallback {
   public final NetworkMonitor monitor;

   public NetworkListener(NetworkMonitor monitor) {
      this.monitor = monitor;
   }

   @Override
   public void onAvailable(Network network) {
      // Both events take the same path, so observers get a fresh snapshot either way.
      NetworkState.refresh(monitor);
   }

   @Override
   public void onLost(Network network) {
      NetworkState.refresh(monitor);
   }
}
