// Stand-in for the hidden-API compat library's PackageManagerApis (not served): hands on to the app's PackageManager.
package rikka.hidden.compat;

import android.app.ActivityThread;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each userId is ignored and the app's PackageManager answers, unlike the library, which queries
 * the system package service for that user.
 */
public class PackageManagerApis {
    private static PackageManager pm() {
        return ActivityThread.currentApplication().getPackageManager();
    }

    public static PackageInfo getPackageInfoNoThrow(String packageName, long flags, int userId) {
        try {
            return pm().getPackageInfo(packageName, (int) flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static ApplicationInfo getApplicationInfoNoThrow(String packageName, long flags, int userId) {
        try {
            return pm().getApplicationInfo(packageName, (int) flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static List<PackageInfo> getInstalledPackagesNoThrow(long flags, int userId) {
        return pm().getInstalledPackages((int) flags);
    }

    public static List<String> getPackagesForUidNoThrow(int uid) {
        String[] packages = pm().getPackagesForUid(uid);
        return packages == null ? new ArrayList<>() : Arrays.asList(packages);
    }
}
