/*
 * Immutable snapshot of connectivity and network type, with helpers that push a monitor's state to
 * its observers. refresh first re-reads both values from the device, while report sends what the
 * monitor already holds.
 */
package app.core.net;

public final class NetworkState {
   public final boolean connected;
   public final int networkType;

   public NetworkState(boolean connected, int networkType) {
      this.connected = connected;
      this.networkType = networkType;
   }

   // Hands the monitor's current state to its observers and keeps it as the monitor's handler.
   public static void report(NetworkMonitor monitor) {
      NetworkState state = new NetworkState(monitor.connected, monitor.networkType);
      // Set before notifying, so an observer that reads monitor.handler during its callback sees
      // the snapshot it was just given.
      monitor.handler = state;
      monitor.notifyObservers(state);
   }

   public static void refresh(NetworkMonitor monitor) {
      monitor.connected = NetworkMonitor.isConnected();
      monitor.networkType = NetworkMonitor.getNetworkType();
      report(monitor);
   }
}
