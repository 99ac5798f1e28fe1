package roro.stellar;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/** Installed packages, and which service API a package asks for. */
public final class PackageUtils {
    /** The permission a client of the compat (Shizuku) API requests. */
    public static final String COMPAT_API_PERMISSION = "moe.shizuku.manager.permission.API_V23";

    public static List<PackageInfo> getInstalledPackages() {
        return AppHolder.application.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
    }

    /** 2 for an app of the compat API, else 1. */
    public static int getPermissionMode(PackageInfo info) {
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                if (COMPAT_API_PERMISSION.equals(permission)) return 2;
            }
        }
        return 1;
    }
}
