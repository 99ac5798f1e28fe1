// Stand-in for the hidden-API compat library's PermissionManagerApis (not served): hands on to the app's PackageManager.
package rikka.hidden.compat;

import android.app.ActivityThread;
import android.os.UserHandle;

/**
 * Served by the app's context, not the system permission service the library calls.
 */
public class PermissionManagerApis {
    public static void grantRuntimePermission(String packageName, String permissionName, int userId) {
        ActivityThread.currentApplication().getPackageManager()
                .grantRuntimePermission(packageName, permissionName, UserHandle.of(userId));
    }

    public static void revokeRuntimePermission(String packageName, String permissionName, int userId) {
        ActivityThread.currentApplication().getPackageManager()
                .revokeRuntimePermission(packageName, permissionName, UserHandle.of(userId));
    }

    public static int checkPermission(String permName, int uid) {
        return ActivityThread.currentApplication().checkPermission(permName, -1, uid);
    }
}
