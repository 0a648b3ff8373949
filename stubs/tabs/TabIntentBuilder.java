// Stand-in for the Custom Tabs library's intent builder.
package tabs;

import android.content.Intent;
import android.os.Bundle;

public final class TabIntentBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public TabIntentBuilder() {
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }

    public TabIntent build() {
        return new TabIntent(intent);
    }
}
