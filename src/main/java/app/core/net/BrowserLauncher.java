/*
 * Opens a link either as a plain view intent in a new task or, when the device supports custom
 * tabs, as a custom tab with its title shown, this app named as referrer and the tab bound to the
 * package AppContext reports.
 */
package app.core.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import link.LinkHolder;
import tabs.TabIntent;
import tabs.TabIntentBuilder;

public final class BrowserLauncher extends BaseBrowserTask {
   public static final BrowserLauncher INSTANCE = new BrowserLauncher();
   public final TaskRunnable callbackHandler = new TaskRunnable(this, 8);
   public androidx.appcompat.widget.w_2 toolbar;

   public BrowserLauncher() {
      super(ThreadPolicy.forCategory(TaskCategory.MISC), false);
   }

   public static void openLink(final LinkHolder linkHolder) {
      Context context = AppContext.context;
      // Fallback path: the link's Uri goes to whichever activity handles ACTION_VIEW, and NEW_TASK
      // lets the launch work even if the stored context is not an activity.
      if (!AppContext.supportsCustomTabs(context)) {
         Intent intent = new Intent(Intent.ACTION_VIEW, linkHolder.uri);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      } else {
         TabIntentBuilder builder = new TabIntentBuilder();
         builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
         TabIntent tabIntent = builder.build();
         // The Uri for the tab is rebuilt from the link's string form.
         Uri uri = Uri.parse(linkHolder.uri.toString());
         if (!AppContext.supportsCustomTabs(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, linkHolder.uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
         } else {
            Uri referrer = Uri.parse("android-app://" + context.getPackageName());
            Intent intent = tabIntent.intent;
            intent.putExtra(Intent.EXTRA_REFERRER, referrer);
            // Flags and package are set on the tab's own intent before launchUrl, so they apply to
            // this launch.
            String packageName = AppContext.getCustomTabsPackage(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(packageName);
            tabIntent.launchUrl(context, uri); // launch the custom tab
         }
      }
   }
}
