/*
 * Tracks whether the device is online, which transport it uses and cellular signal details, in
 * public fields. The constructor takes a first reading, subscribes to changes through NetworkTask
 * on Android Q and later or a connectivity broadcast receiver before that, registers telephony
 * callbacks and enqueues itself. onStart schedules another NetworkTask, and signal readings arrive
 * through updateSignal as SignalTask jobs.
 */
package app.core.net;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import listener.NetworkListener;
import receiver.ConnectivityReceiver;
import util.PermissionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkMonitor extends BaseTask {

   public boolean connected;
   /**
    * Transport code from getActiveTransportType: 3 Wi-Fi, 4 cellular, 2 any other transport, 1
    * when nothing could be read.
    */
   public int networkType;
   public NetworkState handler;
   public NetworkListener listener;
   public boolean pending = false;
   public String carrierName = null;
   public String networkTag = null;
   public String lastState = null;
   public String lastKey = null;
   public String signalInfo = null;
   public String cellId = null;
   public int lastSignal = -1;
   public boolean initialized;
   public static final int DEFAULT_STATE = 0;
   public ConnectivityReceiver connectivityReceiver;

   public NetworkMonitor(final TaskQueue queue) {
      TaskRunnable task = new TaskRunnable(this, 3);
      // Without ACCESS_NETWORK_STATE the monitor assumes connected with type 1 and returns early,
      // so no listeners are registered and the task is not enqueued.
      if (!PermissionUtil.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
         this.connected = true;
         this.networkType = 1;
         return;
      }
      synchronized (this) {
         if (!initialized) {
            this.connected = isConnected();
            this.networkType = getNetworkType();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               this.runAsync(new NetworkTask(this, 0));
            } else {
               Context context = AppContext.context;
               IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
               if (this.connectivityReceiver == null) {
                  this.connectivityReceiver = new ConnectivityReceiver(this, 5);
               }
               context.registerReceiver(this.connectivityReceiver, intentFilter);
            }
            registerCallbacks();
            this.initialized = true;
         }
      }
      queue.enqueue(task);
   }

   /**
    * Tries three sources in order and returns Integer.MAX_VALUE if none yields a number: a public
    * getter named methodName called by reflection, then the integer after fieldName= in
    * toString(), then the space-separated token at index. A 99 from either string source is turned
    * into MAX_VALUE too. Example: toString() "x=5 y=7" with fieldName y finds "y=" at 4 and scans
    * from 6, giving 7.
    */
   public static int parseSignalStrength(SignalStrength signalStrength, String methodName, String fieldName, int index) {
      int value = Integer.MAX_VALUE;
      try {
         value = (int) signalStrength.getClass().getMethod(methodName).invoke(signalStrength);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {}
      if (value == Integer.MAX_VALUE) {
         String signalString = signalStrength.toString();
         int startIndex = signalString.indexOf(fieldName.concat("="));
         if (startIndex != -1) {
            Scanner scanner = new Scanner(signalString.substring(startIndex + fieldName.length() + 1));
            if (scanner.hasNextInt()) {
               value = scanner.nextInt();
               if (value == 99) value = Integer.MAX_VALUE;
            }
         }
      }
      if (value == Integer.MAX_VALUE) {
         String[] parts = signalStrength.toString().split(" ");
         if (parts.length > index) {
            try {
               value = Integer.parseInt(parts[index]);
               if (value == 99) value = Integer.MAX_VALUE;
            } catch (NumberFormatException ignored) {}
         }
      }
      return value;
   }

   public static void updateSignal(final NetworkMonitor monitor, SignalStrength signalStrength) {
      // The reading is handed to a SignalTask through runAsync instead of being parsed inline.
      monitor.runAsync(new SignalTask(8, monitor, signalStrength));
   }

   /**
    * True without the permission; otherwise connected means any transport code but 1, and a
    * missing service or thrown error counts as disconnected.
    */
   public static boolean isConnected() {
      if (!PermissionUtil.hasPermission("android.permission.ACCESS_NETWORK_STATE")) return true;
      ConnectivityManager cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm == null) return false;
      try {
         return getActiveTransportType(cm) != 1;
      }
      catch (Throwable ignored) {
         return false;
      }
   }
   public static int getNetworkType() {
      if (!PermissionUtil.hasPermission("android.permission.ACCESS_NETWORK_STATE")) return 1;
      ConnectivityManager cm = (ConnectivityManager)AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm == null) return 1;
      try {
         return getActiveTransportType(cm);
      }
      catch (Throwable ignored) {}
      return 1;
   }
   /**
    * Wi-Fi is checked before cellular, so a network with both transports reports 3.
    */
   public static int getActiveTransportType(ConnectivityManager manager) {
      Network network = manager.getActiveNetwork();
      if (network == null) return 1;
      NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
      if (capabilities == null)              return 1;
      else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))     return 3;
      else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return 4;
      else return 2;
   }

   @Override
   public final void onStart(TaskCallback callback) {
      super.onStart(callback);
      // A further NetworkTask with code 2 is scheduled each time the task starts, after the
      // parent's start handling.
      runAsync(new NetworkTask(this, 2));
   }

   /**
    * On Android S and later a TelephonyCallback is registered on its own single-thread executor;
    * if that throws, NetworkTask code 1 runs once on a fresh executor, whose shutdown still lets
    * that task finish.
    */
   public final synchronized void registerCallbacks() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         try {
            ((TelephonyManager)AppContext.context.getSystemService(Context.TELEPHONY_SERVICE))
                    .registerTelephonyCallback(Executors.newSingleThreadExecutor(), TelephonyCallbackFactory.create(this));
            return;
         } catch (Throwable ignored) {}
      }
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(new NetworkTask(this, 1));
      executor.shutdown();
   }


}
