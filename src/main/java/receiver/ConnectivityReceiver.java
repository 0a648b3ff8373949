/*
 * Broadcast receiver that, for kind 5, refreshes its owner NetworkMonitor when the
 * connectivity-change broadcast arrives. Other kinds and other actions are ignored.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.core.net.NetworkMonitor;
import app.core.net.NetworkState;

public final class ConnectivityReceiver extends BroadcastReceiver {
   public final Object owner;
   public final int kind;

   public ConnectivityReceiver(Object owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      switch (kind) {
         case 5:
            // Checking the action keeps other broadcasts that reach this receiver from triggering
            // a refresh.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
               // For kind 5 the owner must be a NetworkMonitor, or the cast throws.
               NetworkState.refresh((NetworkMonitor) owner);
            }
            break;
         default:
            break;
      }
   }
}
