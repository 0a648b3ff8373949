// Stand-in for the crash reporter's UI engine replay recorder.
package io.sentry.flutter;

import io.sentry.android.replay.x_2;

public final class SentryFlutterReplayRecorder {
    public String replayName;
    public x_2 config;

    public static void z(SentryFlutterReplayRecorder recorder, String replayName, x_2 config) {
        recorder.replayName = replayName;
        recorder.config = config;
    }
}
