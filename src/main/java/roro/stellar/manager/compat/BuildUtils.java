/*
 * Holds Android API-level checks on a single shared instance. Each getter compares the running
 * SDK_INT with a fixed version code.
 */
package roro.stellar.manager.compat;

import android.os.Build;

/**
 * 构建信息工具类
 */
public final class BuildUtils {
    /**
     * Shared instance; the class holds no state, so callers all go through this one object.
     */
    public static final BuildUtils INSTANCE = new BuildUtils();

    /**
     * Android 10 (API 29) 或更高
     */
    public final boolean getAtLeast29() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 11 (API 30) 或更高
     */
    public final boolean getAtLeast30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
