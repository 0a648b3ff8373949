/*
 * Immutable record of one logged analytics event: its id, counter, priority, parameter and header
 * maps, extras, session flags and id, and two times.
 */
package app.core.net;

import java.util.List;
import java.util.Map;

public final class EventPayload extends BaseEvent {
   public final String eventId;
   public final int counter;
   public final int priority;
   public final Map<String, String> params;
   public final Map<String, String> header;
   public final List<String> extras;
   public final boolean countInSession;
   public final boolean defaultEvent;
   public final String sessionId;
   public final long timestamp;
   public final long startTime;

   /**
    * Every value is stored as given. The maps and the list are held by reference, so later changes
    * made through the caller's references show through this payload.
    */
   public EventPayload(String eventId, int counter, int priority, Map<String, String> params, Map<String, String> header, List<String> extras, boolean countInSession, boolean defaultEvent, String sessionId, long timestamp, long startTime) {
      this.eventId = eventId;
      this.counter = counter;
      this.priority = priority;
      this.params = params;
      this.header = header;
      this.extras = extras;
      this.countInSession = countInSession;
      this.defaultEvent = defaultEvent;
      this.sessionId = sessionId;
      this.timestamp = timestamp;
      this.startTime = startTime;
   }
}
