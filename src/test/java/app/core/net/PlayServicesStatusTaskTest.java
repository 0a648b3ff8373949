package app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesStatusTaskTest {
   private final List<Object> results = new ArrayList<>();

   private PlayServicesStatusTask task(String appKey) {
      AppContext.context = RuntimeEnvironment.getApplication();
      PlayServicesStatusTask task = new PlayServicesStatusTask();
      task.appKey = appKey;
      task.callback = new ProviderCallback() {};
      task.onStart(results::add);
      return task;
   }

   private int status() {
      task("key").checkPlayServices();
      return ((StatusResult) results.remove(0)).status;
   }

   @Test
   public void statusFollowsPlayServicesOnTheDevice() {
      assertEquals(4, status());
      PackageInfo info = new PackageInfo();
      info.packageName = "com.google.android.gms";
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
      assertEquals(3, status());
      info.applicationInfo.enabled = false;
      assertEquals(7, status());
   }

   @Test
   public void withoutAnAppKeyNothingIsSent() {
      task(null).checkPlayServices();
      assertTrue(results.isEmpty());
   }
}
