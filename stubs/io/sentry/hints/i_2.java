// Stand-in for the crash reporter's shared hint helper: the static instance that ShortBufferReader creates once.
package io.sentry.hints;

public final class i_2 {
    public static i_2 b;
}
