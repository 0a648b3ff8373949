/*
 * Robolectric tests for the network package. They cover analytics events logged through
 * AnalyticsEvent and routed by EventRouter, the Play services status task, opening links with and
 * without a Custom Tabs service, and NetworkMonitor's permission, transport and signal handling.
 * Asynchronous results land in the received queue, which the tests poll with timeouts. drain
 * blocks until earlier work on a serial executor has run.
 */
package app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.telephony.SignalStrength;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import link.LinkHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
   private final Application app = RuntimeEnvironment.getApplication();
   /**
    * Callbacks add results here, and polling with a timeout waits for work that finishes on other
    * threads.
    */
   private final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();
   private final Uri link = Uri.parse("https://example.org/page");
   private final ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

   public NetTest() {
      // The static context is set before any test body runs, because DeviceInfo, PermissionUtil
      // and NetworkMonitor read it.
      AppContext.context = app;
   }

   /**
    * Maps p0 to v0 up to p(count-1) to v(count-1); for example, params(2) gives {p0=v0, p1=v1}.
    */
   private static Map<String, String> params(int count) {
      Map<String, String> params = new HashMap<>();
      for (int i = 0; i < count; i++) {
         params.put("p" + i, "v" + i);
      }
      return params;
   }

   private EventPayload logged(String name, int paramCount) throws InterruptedException {
      AnalyticsEvent.logEvent(name, 2, params(paramCount), true, false, "session", 5L, 1L);
      // Dispatch happens on EventRouter's executor, so the test waits up to five seconds for the
      // event.
      AnalyticsEvent event = (AnalyticsEvent) received.poll(5, TimeUnit.SECONDS);
      // The dispatched event must also be the last one stored, which shows that the router's kind
      // 0 task both stores and dispatches.
      assertEquals(event, EventRouter.getInstance().events.get(EventRouter.getInstance().events.size() - 1));
      return (EventPayload) event.payload;
   }

   @Test
   public void loggedEventIsStoredAndDispatched() throws Exception {
      // EventRouter is a singleton, so this callback stays registered for the rest of the process.
      EventRouter.getInstance().onStart(received::add);
      EventPayload payload = logged(" launch ", 10);
      // The event name is trimmed before it is stored.
      assertEquals("launch", payload.eventId);
      // The payload's counter equals the global counter read after logging.
      assertEquals(AnalyticsEvent.eventCounter.get(), payload.counter);
      assertEquals(params(10), payload.params);
      // Ten parameters are kept as given, and no header is added.
      assertNull(payload.header);

      payload = logged("many", 12);
      // With twelve parameters all of them are dropped, and the header records the count 12 under
      // the limit-exceeded key, so the limit lies between 10 and 12.
      assertTrue(payload.params.isEmpty());
      assertEquals(Map.of("fl.parameter.limit.exceeded", "12"), payload.header);
   }

   @Test
   public void kindOneStoresWithoutDispatchingAndFramesLogTheirCounter() throws Exception {
      EventOwner owner = new EventOwner();
      owner.onStart(received::add);
      AnalyticsEvent event = new AnalyticsEvent(new FrameLogEvent(7));
      // Running kind 1 directly stores the event but notifies no callback.
      new EventDispatchTask(owner, event, 1).run();
      assertEquals(List.of(event), owner.events);
      assertTrue(received.isEmpty());
      // A frame log event's JSON carries its counter as a long.
      assertEquals(7L, new FrameLogEvent(7).toJson().getLong("fl.frame.log.counter"));
   }

   /**
    * Returns the status the check sent to observers, or -1 if it sent nothing.
    */
   private int status(String appKey) {
      PlayServicesStatusTask task = new PlayServicesStatusTask();
      task.appKey = appKey;
      task.callback = new ProviderCallback() {};
      task.onStart(received::add);
      task.checkPlayServices();
      return received.isEmpty() ? -1 : ((StatusResult) received.poll()).status;
   }

   @Test
   public void playServicesStatusFollowsTheDevice() {
      // Without an app key the check sends no result.
      assertEquals(-1, status(null));
      // With a key but no Play services package installed, the status is 4.
      assertEquals(4, status("key"));
      PackageInfo info = new PackageInfo();
      info.packageName = "com.google.android.gms";
      shadowOf(app.getPackageManager()).installPackage(info);
      // Once the package is installed and enabled, the status is 3.
      assertEquals(3, status("key"));
      info.applicationInfo.enabled = false;
      // Disabling the installed package gives 7.
      assertEquals(7, status("key"));
   }

   @Test
   public void withoutCustomTabsThePlainViewIsStarted() {
      // No service answers the Custom Tabs action, so a plain VIEW intent opens the link.
      BrowserLauncher.openLink(new LinkHolder(link));
      Intent started = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      // NEW_TASK is needed because the activity is started from the application context rather
      // than from an Activity.
      assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
      // No package is set, so any app that handles the link may open it.
      assertNull(started.getPackage());
   }

   @Test
   public void withCustomTabsTheTabIsStartedInItsPackage() {
      ComponentName service = new ComponentName("tabs.browser", "tabs.browser.TabsService");
      // Registering a service that answers the Custom Tabs action makes
      // AppContext.getCustomTabsPackage return tabs.browser.
      shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
      shadowOf(app.getPackageManager()).addIntentFilterForService(service,
              new IntentFilter("android.support.customtabs.action.CustomTabsService"));
      BrowserLauncher.openLink(new LinkHolder(link));
      Intent started = shadowOf(app).getNextStartedActivity();
      assertEquals("tabs.browser", started.getPackage());
      assertEquals(link, started.getData());
      assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
      // The tab is started with the title-visibility extra set to 1 and a referrer that names this
      // app's package.
      assertEquals(1, started.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
      assertEquals(Uri.parse("android-app://" + app.getPackageName()), started.getParcelableExtra(Intent.EXTRA_REFERRER));
   }

   // Waits until the work queued on the executor before this call has run.
   private static void drain(Executor executor) throws InterruptedException {
      CountDownLatch latch = new CountDownLatch(1);
      // On a single-thread executor the latch counts down only after every task queued before it
      // has finished.
      executor.execute(latch::countDown);
      assertTrue(latch.await(5, TimeUnit.SECONDS));
   }

   /**
    * Gives the active network capabilities with exactly the given transports; calling it with no
    * arguments leaves none.
    */
   private void setTransport(int... transports) {
      NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
      for (int transport : transports) {
         shadowOf(capabilities).addTransportType(transport);
      }
      shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
   }

   /**
    * Test SignalStrength whose getGsmSignalStrength returns -60 only for the text gsm and
    * Integer.MAX_VALUE otherwise. The MAX_VALUE case forces the parser to fall back to the text
    * from toString.
    */
   public static final class Signal extends SignalStrength {
      private final String text;

      public Signal(String text) {
         this.text = text;
      }

      @Override
      public int getGsmSignalStrength() {
         return text.equals("gsm") ? -60 : Integer.MAX_VALUE;
      }

      @Override
      public String toString() {
         return text;
      }
   }

   @Test
   public void withPermissionTheMonitorReadsAndReportsItsState() throws Exception {
      // Granting the network-state permission lets the monitor read the real transport.
      shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
      setTransport(NetworkCapabilities.TRANSPORT_WIFI);
      TaskQueue queue = new TaskQueue();
      NetworkMonitor monitor = new NetworkMonitor(queue);
      // The Wi-Fi transport is read as type 3 during construction, before any queued work runs.
      assertEquals(3, monitor.networkType);
      drain(queue.executor);
      // Once the queue drains, the snapshot reported into handler carries the same type.
      assertEquals(3, monitor.handler.networkType);
      drain(monitor.executor);
      // The monitor's own executor registers the network listener.
      assertNotNull(monitor.listener);
   }

   @Test
   public void withoutPermissionTheMonitorAssumesConnectedAndQueuesNothing() throws Exception {
      TaskQueue queue = new TaskQueue();
      NetworkMonitor monitor = new NetworkMonitor(queue);
      drain(queue.executor);
      // Without the permission the monitor assumes it is connected with type 1 and never reports,
      // so handler stays null.
      assertTrue(monitor.connected);
      assertEquals(1, monitor.networkType);
      assertNull(monitor.handler);
   }

   @Test
   public void activeTransportType() {
      setTransport(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR);
      // Wi-Fi takes precedence when both transports are present, giving 3.
      assertEquals(3, NetworkMonitor.getActiveTransportType(manager));
      setTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
      // Cellular alone gives 4.
      assertEquals(4, NetworkMonitor.getActiveTransportType(manager));
      setTransport();
      // A network with no transport gives 2.
      assertEquals(2, NetworkMonitor.getActiveTransportType(manager));
      shadowOf(manager).setActiveNetworkInfo(null);
      // With no active network information the result is 1.
      assertEquals(1, NetworkMonitor.getActiveTransportType(manager));
   }

   @Test
   public void signalStrengthSourcesAndUpdate() throws Exception {
      // The GSM getter is invalid here, so the value -70 is read from the text after the key rssi.
      assertEquals(-70, NetworkMonitor.parseSignalStrength(new Signal("s rssi=-70 ber=0"), "getGsmSignalStrength", "rssi", 1));
      // Without the key, the word at index 1 of the text, -80, is used.
      assertEquals(-80, NetworkMonitor.parseSignalStrength(new Signal("s -80 0"), "getGsmSignalStrength", "rssi", 1));
      // A reading of 99 counts as no value and gives Integer.MAX_VALUE, whether it is found by key
      // or by position.
      assertEquals(Integer.MAX_VALUE, NetworkMonitor.parseSignalStrength(new Signal("s rssi=99"), "getGsmSignalStrength", "rssi", 1));
      assertEquals(Integer.MAX_VALUE, NetworkMonitor.parseSignalStrength(new Signal("s 99"), "getGsmSignalStrength", "rssi", 1));
      NetworkMonitor monitor = new NetworkMonitor(new TaskQueue());
      NetworkMonitor.updateSignal(monitor, new Signal("gsm"));
      // updateSignal parses on the monitor's executor, so that executor is drained before
      // lastSignal is checked; here the getter's -60 is used.
      drain(monitor.executor);
      assertEquals(-60, monitor.lastSignal);
   }
}
