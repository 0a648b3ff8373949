/*
 * Process-wide EventOwner. submit hands each event to an EventDispatchTask of kind 0 on the
 * router's own executor, off the caller's thread; the tests show that this kind both stores and
 * dispatches the event.
 */
package app.core.net;

public final class EventRouter extends EventOwner {
   private static final EventRouter INSTANCE = new EventRouter();

   public static EventRouter getInstance() {
      return INSTANCE;
   }

   public void submit(BaseAnalyticsEvent event) {
      runAsync(new EventDispatchTask(this, event, 0));
   }
}
