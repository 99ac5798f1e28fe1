/*
 * Reacts to a change in the manager APK by asking the package manager whether package
 * roro.stellar.manager is still installed. If it is gone, the process exits with status 50;
 * otherwise it logs and keeps running.
 */
package roro.stellar;

import android.util.Log;
import rikka.hidden.compat.PackageManagerApis;
import roro.stellar.server.ApkChangedListener;
import roro.stellar.server.StellarService;

public final class ManagerAppWatcher implements ApkChangedListener {
    @Override
    public final void onApkChanged() {
        AppLogger logger = StellarService.LOGGER;
        logger.log(Log.WARN, "检测到管理器应用文件变化，检查应用状态...");
        if (PackageManagerApis.getPackageInfoNoThrow("roro.stellar.manager", 0L, 0) == null) {
            logger.log(Log.WARN, "用户 0 中的管理器应用已卸载，正在退出...");
            System.exit(50);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        logger.log(Log.INFO, "管理器应用仍然存在，继续运行");
    }
}
