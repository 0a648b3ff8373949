/*
 * A BaseTask that keeps analytics events. store appends an event to the owner's list, while
 * dispatch only passes an event to the registered callbacks and does not store it.
 */
package app.core.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventOwner extends BaseTask {
   public final List<BaseAnalyticsEvent> events = new CopyOnWriteArrayList<>();

   public static void store(EventOwner owner, BaseAnalyticsEvent event) {
      owner.events.add(event);
   }

   public final void dispatch(BaseAnalyticsEvent event) {
      notifyObservers(event);
   }
}
