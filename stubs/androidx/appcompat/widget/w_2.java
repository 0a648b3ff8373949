// Stand-in for an app-compat toolbar widget.
package androidx.appcompat.widget;

public final class w_2 {
}
