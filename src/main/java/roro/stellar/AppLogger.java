/*
 * A thin wrapper over android.util.Log that fixes one tag per instance. debug formats with
 * Locale.ENGLISH, so numbers read the same on every device locale.
 */
package roro.stellar;

import android.util.Log;
import java.util.Locale;

/** Logger of the server parts, one tag each. */
public final class AppLogger {
    public final String tag;

    public AppLogger(String tag) {
        this.tag = tag;
    }

    public void log(int priority, String message) {
        Log.println(priority, tag, message);
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(Locale.ENGLISH, format, args));
    }

    public void error(Throwable e, String message) {
        Log.e(tag, message, e);
    }
}
