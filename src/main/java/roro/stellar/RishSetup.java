package roro.stellar;

import android.util.Log;

/** Where the rish native library is loaded from: the manager's native library folder. */
public final class RishSetup {
    public static String nativeLibraryDir;
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        try {
            if (nativeLibraryDir != null) System.load(nativeLibraryDir + "/librish.so");
        } catch (Throwable e) {
            roro.stellar.server.StellarService.LOGGER.log(Log.WARN, "rish: " + e.getMessage());
        }
        loaded = true;
    }
}
