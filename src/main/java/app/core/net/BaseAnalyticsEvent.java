/*
 * Pairs a BaseEvent payload with the event type that each subclass reports.
 */
package app.core.net;

public abstract class BaseAnalyticsEvent {
   public final BaseEvent payload;

   public BaseAnalyticsEvent(BaseEvent payload) {
      this.payload = payload;
   }

   public abstract EventType getEventType();
}
