/*
 * Runnable that switches on kind. Kind 3 reports the current state of its owner, a NetworkMonitor;
 * every other kind does nothing.
 */
package app.core.net;

public final class TaskRunnable implements Runnable {
   public final Object owner;
   public final int kind;

   public TaskRunnable(Object owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public void run() {
      switch (kind) {
         case 3:
            // Throws ClassCastException if the owner is not a NetworkMonitor.
            NetworkState.report((NetworkMonitor) owner);
            break;
         default:
            break;
      }
   }
}
