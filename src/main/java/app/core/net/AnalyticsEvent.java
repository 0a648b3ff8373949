/*
 * Builds an analytics event from a name, priority and parameters, stamps it with a process-wide
 * sequence number and hands it to the shared event router, wrapped so the router sees it as an
 * analytics event.
 */
package app.core.net;

import util.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsEvent extends BaseAnalyticsEvent {
   /**
    * Shared by all threads; incrementAndGet gives each logged event a distinct, increasing number
    * starting at 1.
    */
   public static final AtomicInteger eventCounter = new AtomicInteger(0);

   public AnalyticsEvent(BaseEvent baseEvent) {
      super(baseEvent);
   }

   public static void logEvent(final String eventName, final int eventPriority, final Map<String ,String> eventParams, final boolean countInSession, final boolean defaultEvent, final String sessionId, final long eventTimestamp, final long startTime) {
      Map<String, String> eventHeader = null;
      // More than ten parameters drops all of them: with 12 entries the header records "12" and
      // the caller's own map is emptied in place.
      if (eventParams.size() > 10) {
         eventHeader = new HashMap<>();
         eventHeader.put("fl.parameter.limit.exceeded", String.valueOf(eventParams.size()));
         eventParams.clear();
      }
      String eventId = PermissionUtil.normalizeName(eventName);
      int counter = eventCounter.incrementAndGet();

      EventPayload eventPayload = new EventPayload(eventId, counter, eventPriority, eventParams, eventHeader, new ArrayList<>(), countInSession, defaultEvent, sessionId, eventTimestamp, startTime);
      AnalyticsEvent analyticsEvent = new AnalyticsEvent(eventPayload);
      EventRouter.getInstance().submit(analyticsEvent);
   }

   @Override
   public final EventType getEventType() {
      return EventType.ANALYTICS_EVENT;
   }
}
