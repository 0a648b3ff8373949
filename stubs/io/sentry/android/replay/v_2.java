// Stand-in for the crash reporter's screen recorder.
package io.sentry.android.replay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import io.sentry.q3_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class v_2 {
    public final AtomicBoolean n = new AtomicBoolean();
    public final AtomicBoolean p = new AtomicBoolean(true);
    public final Bitmap k;
    public final Worker d;
    public final Options c = new Options();

    public v_2(Bitmap k, Handler handler) {
        this.k = k;
        this.d = new Worker(handler);
    }

    public static final class Worker {
        public final Handler a;

        public Worker(Handler a) {
            this.a = a;
        }
    }

    public static final class Options {
        public final ReplayLogger logger = new ReplayLogger();
    }

    public static final class ReplayLogger {
        public void e(q3_2 level, String message, Throwable throwable) {
            Log.w("Sentry", level + ": " + message, throwable);
        }
    }
}
