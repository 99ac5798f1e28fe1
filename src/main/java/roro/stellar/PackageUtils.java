package roro.stellar;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/** Installed packages, and which service API a package asks for. */
public final class PackageUtils {
    /** The permission a client of the compat (Shizuku) API requests. */
    public static final String COMPAT_API_PERMISSION = "moe.shizuku.manager.permission.API_V23";
    /** The permission a client of the service's own API requests, and the metadata it may declare instead. */
    public static final String API_PERMISSION = "roro.stellar.manager.permission.API";
    public static final String API_METADATA = "roro.stellar.client.SUPPORT";

    public static List<PackageInfo> getInstalledPackages() {
        return AppHolder.application.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
    }

    /** Whether the package asks for the service: it requests one of the two permissions or declares the metadata. */
    public static boolean isClientApp(PackageInfo info) {
        if (info.applicationInfo != null && info.applicationInfo.metaData != null
                && info.applicationInfo.metaData.getBoolean(API_METADATA)) return true;
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                if (API_PERMISSION.equals(permission) || COMPAT_API_PERMISSION.equals(permission)) return true;
            }
        }
        return false;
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
