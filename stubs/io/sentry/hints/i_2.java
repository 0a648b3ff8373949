// Stand-in for the crash reporter's shared hint helper.
package io.sentry.hints;

public final class i_2 {
    public static i_2 b;
}
