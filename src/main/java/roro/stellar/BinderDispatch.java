package roro.stellar;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import kotlin.jvm.functions.Function0;
import roro.stellar.server.bootstrap.ServerBootstrap;
import roro.stellar.server.ktx.HandlerKt;

/** Pushes the server's binder into a package's provider (authority package + suffix). */
public final class BinderDispatch {
    public static final AppLogger LOGGER = new AppLogger("BinderDispatch");
    /**
     * In milliseconds, as postDelayed expects.
     */
    public static final long RETRY_DELAY = 1000L;

    public static void sendBinder(String packageName, int userId, String authoritySuffix, String extraKey,
            Parcelable container, String logPrefix, boolean retried, Function0 retry) {
        Bundle extras = new Bundle();
        extras.putParcelable(extraKey, container);
        try {
            ServerBootstrap.context.getContentResolver()
                    .call(Uri.parse("content://" + packageName + authoritySuffix), "sendBinder", null, extras);
            LOGGER.log(Log.INFO, logPrefix + "send binder to user app " + packageName + " in user " + userId);
        } catch (Throwable e) {
            LOGGER.log(Log.WARN, logPrefix + "failed to send binder to " + packageName + " in user " + userId + ": " + e);
            // The manager's provider may not be up yet: try again later
            if (!retried && retry != null) HandlerKt.getWorkerHandler().postDelayed(retry::invoke, RETRY_DELAY);
        }
    }
}
