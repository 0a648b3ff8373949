package app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import link.LinkHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserLauncherTest {
   private final Uri link = Uri.parse("https://example.org/page");
   private Application app;

   @Before
   public void setUp() {
      app = RuntimeEnvironment.getApplication();
      AppContext.context = app;
   }

   @Test
   public void withoutCustomTabsThePlainViewIsStarted() {
      BrowserLauncher.openLink(new LinkHolder(link));
      Intent started = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      assertEquals(link, started.getData());
      assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
      assertNull(started.getPackage());
   }

   @Test
   public void withCustomTabsTheTabIsStartedInItsPackage() {
      ComponentName service = new ComponentName("tabs.browser", "tabs.browser.TabsService");
      shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
      shadowOf(app.getPackageManager()).addIntentFilterForService(service,
              new IntentFilter("android.support.customtabs.action.CustomTabsService"));
      BrowserLauncher.openLink(new LinkHolder(link));
      Intent started = shadowOf(app).getNextStartedActivity();
      assertEquals("tabs.browser", started.getPackage());
      assertEquals(link, started.getData());
      assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
      assertEquals(1, started.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
      assertEquals(Uri.parse("2//" + app.getPackageName()), started.getParcelableExtra(Intent.EXTRA_REFERRER));
   }
}
