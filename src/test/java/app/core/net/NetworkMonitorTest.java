package app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.SignalStrength;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
   private Application app;
   private ConnectivityManager manager;

   @Before
   public void setUp() {
      app = RuntimeEnvironment.getApplication();
      AppContext.context = app;
      manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
   }

   // Waits until the work queued on the executor before this call has run.
   private static void drain(Executor executor) throws InterruptedException {
      CountDownLatch latch = new CountDownLatch(1);
      executor.execute(latch::countDown);
      assertTrue(latch.await(5, TimeUnit.SECONDS));
   }

   private void setTransport(Integer transport) {
      NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
      if (transport != null) {
         shadowOf(capabilities).addTransportType(transport);
      }
      shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
   }

   public static final class FakeSignal extends SignalStrength {
      private final String text;
      private final int gsm;

      public FakeSignal(String text, int gsm) {
         this.text = text;
         this.gsm = gsm;
      }

      @Override
      public int getGsmSignalStrength() {
         return gsm;
      }

      @Override
      public String toString() {
         return text;
      }
   }

   @Test
   public void withPermissionTheMonitorReadsAndReportsItsState() throws Exception {
      shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
      setTransport(NetworkCapabilities.TRANSPORT_WIFI);
      TaskQueue queue = new TaskQueue();
      NetworkMonitor monitor = new NetworkMonitor(queue);
      assertTrue(monitor.connected);
      assertEquals(3, monitor.networkType);
      drain(queue.executor);
      assertEquals(3, monitor.handler.networkType);
      drain(monitor.executor);
      assertNotNull(monitor.listener);
   }

   @Test
   public void withoutPermissionTheMonitorAssumesConnectedAndQueuesNothing() throws Exception {
      shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
      TaskQueue queue = new TaskQueue();
      NetworkMonitor monitor = new NetworkMonitor(queue);
      drain(queue.executor);
      assertTrue(monitor.connected);
      assertEquals(1, monitor.networkType);
      assertNull(monitor.handler);
      assertFalse(monitor.initialized);
   }

   @Test
   public void activeTransportType() {
      setTransport(NetworkCapabilities.TRANSPORT_WIFI);
      assertEquals(3, NetworkMonitor.getActiveTransportType(manager));
      setTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
      assertEquals(4, NetworkMonitor.getActiveTransportType(manager));
      setTransport(null);
      assertEquals(2, NetworkMonitor.getActiveTransportType(manager));
      shadowOf(manager).setActiveNetworkInfo(null);
      assertEquals(1, NetworkMonitor.getActiveTransportType(manager));
   }

   @Test
   public void signalStrengthSources() {
      assertEquals(-60, NetworkMonitor.parseSignalStrength(new FakeSignal("x", -60), "getGsmSignalStrength", "rssi", 1));
      assertEquals(-70, NetworkMonitor.parseSignalStrength(new FakeSignal("s rssi=-70 ber=0", 0), "missing", "rssi", 1));
      assertEquals(-80, NetworkMonitor.parseSignalStrength(new FakeSignal("s -80 0", 0), "missing", "rssi", 1));
      assertEquals(Integer.MAX_VALUE, NetworkMonitor.parseSignalStrength(new FakeSignal("s rssi=99", 0), "missing", "rssi", 1));
      assertEquals(Integer.MAX_VALUE, NetworkMonitor.parseSignalStrength(new FakeSignal("s 99", 0), "missing", "rssi", 1));
   }

   @Test
   public void updateSignalKeepsTheGsmReading() throws Exception {
      shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
      NetworkMonitor monitor = new NetworkMonitor(new TaskQueue());
      NetworkMonitor.updateSignal(monitor, new FakeSignal("x", -65));
      drain(monitor.executor);
      assertEquals(-65, monitor.lastSignal);
   }
}
