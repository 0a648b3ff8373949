/*
 * Runs the app's link and analytics code under Robolectric and prints what happens. It points
 * AppContext.context at the Robolectric application and opens a link through BrowserLauncher. It
 * then prints the next activity start that the shadow application recorded. Next it registers a
 * queue as an EventRouter listener, logs one event, and waits up to five seconds for something to
 * arrive in that queue before printing the payload's eventId and counter.
 */
package example;

import android.net.Uri;

import app.core.net.AnalyticsEvent;
import app.core.net.AppContext;
import app.core.net.BrowserLauncher;
import app.core.net.EventPayload;
import app.core.net.EventRouter;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import link.LinkHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Opens a link and logs an analytics event as an app would; README gives the command. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
   @Test
   public void run() throws Exception {
      // Robolectric's application stands in as the app context, and it is assigned before any of
      // the app calls below run.
      AppContext.context = RuntimeEnvironment.getApplication();
      BrowserLauncher.openLink(new LinkHolder(Uri.parse("https://example.org")));
      // Reading the next started activity also removes it from the shadow's record, and this
      // prints null if openLink started none.
      System.out.println("started: " + Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

      LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();
      EventRouter.getInstance().onStart(received::add);
      // The event name is passed with its surrounding spaces exactly as written.
      AnalyticsEvent.logEvent(" app_open ", 1, new HashMap<>(), true, false, "session-1", System.currentTimeMillis(), 0L);
      // After five seconds with nothing queued, poll gives null and reading payload throws
      // NullPointerException. Either cast throws ClassCastException if the router delivered some
      // other type.
      EventPayload payload = (EventPayload) ((AnalyticsEvent) received.poll(5, TimeUnit.SECONDS)).payload;
      System.out.println("event: " + payload.eventId + " #" + payload.counter);
   }
}
