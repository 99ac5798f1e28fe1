/*
 * Holds one Handler on the main Looper, created when the class loads.
 */
package roro.stellar;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
