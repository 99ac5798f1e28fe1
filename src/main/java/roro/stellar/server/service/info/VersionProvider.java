/*
 * Reads the manager package's info through a hidden-API wrapper and turns it into a version name
 * or code; each getter fetches fresh info and falls back to a default when none comes back.
 */
package roro.stellar.server.service.info;

import android.content.pm.PackageInfo;
import android.os.Build;

import rikka.hidden.compat.PackageManagerApis;

public final class VersionProvider {

    public PackageInfo getManagerPackageInfo() {
        return PackageManagerApis.getPackageInfoNoThrow("roro.stellar.manager", 0L, 0);
    }

    public String getVersionName() {
        PackageInfo info = getManagerPackageInfo();
        // Returns "unknown" when the package is missing or has no version name.
        return info != null && info.versionName != null ? info.versionName : "unknown";
    }

    public int getVersionCode() {
        PackageInfo pi = getManagerPackageInfo();
        if (pi == null) return -1;
        try {
            // From Android P the version code is a long, and the cast keeps only its low 32 bits.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) pi.getLongVersionCode() : pi.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
