// Stand-in for the Custom Tabs library's built intent.
package tabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class TabIntent {
    public final Intent intent;

    public TabIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri uri) {
        intent.setData(uri);
        context.startActivity(intent);
    }
}
