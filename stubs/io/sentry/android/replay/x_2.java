// Stand-in for the crash reporter's replay configuration.
package io.sentry.android.replay;

public final class x_2 {
}
