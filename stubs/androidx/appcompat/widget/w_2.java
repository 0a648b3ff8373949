// Stand-in for an app-compat toolbar widget: only the type of BrowserLauncher.toolbar.
package androidx.appcompat.widget;

public final class w_2 {
}
