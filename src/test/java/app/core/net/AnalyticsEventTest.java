package app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {
   private static Map<String, String> params(int count) {
      Map<String, String> params = new HashMap<>();
      for (int i = 0; i < count; i++) {
         params.put("p" + i, "v" + i);
      }
      return params;
   }

   @Test
   public void loggedEventIsStoredAndDispatched() throws Exception {
      AppContext.context = RuntimeEnvironment.getApplication();
      LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();
      TaskCallback callback = received::add;
      EventRouter router = EventRouter.getInstance();
      router.onStart(callback);
      try {
         AnalyticsEvent.logEvent(" launch ", 2, params(10), true, false, "session", 5L, 1L);
         EventPayload payload = (EventPayload) ((AnalyticsEvent) received.poll(5, TimeUnit.SECONDS)).payload;
         assertEquals("launch", payload.eventId);
         assertEquals(AnalyticsEvent.eventCounter.get(), payload.counter);
         assertEquals(params(10), payload.params);
         assertNull(payload.header);

         AnalyticsEvent.logEvent("many", 2, params(12), true, false, "session", 5L, 1L);
         AnalyticsEvent second = (AnalyticsEvent) received.poll(5, TimeUnit.SECONDS);
         payload = (EventPayload) second.payload;
         assertTrue(payload.params.isEmpty());
         assertEquals(Map.of("fl.parameter.limit.exceeded", "12"), payload.header);
         assertSame(second, router.events.get(router.events.size() - 1));
      } finally {
         router.callbacks.remove(callback);
      }
   }

   @Test
   public void kindOneStoresWithoutDispatching() {
      EventOwner owner = new EventOwner();
      LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();
      owner.onStart(received::add);
      AnalyticsEvent event = new AnalyticsEvent(new FrameLogEvent(1));
      new EventDispatchTask(owner, event, 1).run();
      assertEquals(List.of(event), owner.events);
      assertTrue(received.isEmpty());
   }

   @Test
   public void frameLogEventWritesItsCounter() throws Exception {
      assertEquals(7L, new FrameLogEvent(7).toJson().getLong("fl.frame.log.counter"));
   }
}
