/*
 * Captures the process uid, pid and SELinux context once at class load and exposes them through a
 * singleton.
 */
package roro.stellar.server.util;

import android.os.SELinux;
import android.system.Os;

public final class OsUtils {
    public static final OsUtils INSTANCE = new OsUtils();

    public static final int uid = Os.getuid();
    public static final int pid = Os.getpid();

    public static final String sELinuxContext;

    static {
        String context = null;
        try {
            context = SELinux.getContext();
        } catch (Throwable err) {
        }
        sELinuxContext = context;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public String getSELinuxContext() {
        return sELinuxContext;
    }

    private OsUtils() {}
}
