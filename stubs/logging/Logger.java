// Stand-in for the database client's logger.
package logging;

import android.util.Log;

public final class Logger {
    public static void log(int level, String tag, String format, Object... args) {
        Log.println(level >= 2 ? Log.WARN : Log.DEBUG, tag, String.format(format, args));
    }
}
