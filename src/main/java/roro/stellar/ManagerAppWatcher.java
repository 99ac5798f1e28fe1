package roro.stellar;

import roro.stellar.server.StellarService;
import roro.stellar.server.bootstrap.ServerBootstrap;

public final class ManagerAppWatcher implements FileChangeListener {
    @Override
    public final void onFileChanged() {
        Logger logger = StellarService.logger;
        logger.print(5, "检测到管理器应用文件变化，检查应用状态...");
        Logger logger2 = ServerBootstrap.logger;
        if (PackageHelper.findPackage(0, 0L, "roro.stellar.manager") == null) {
            logger.print(5, "用户 0 中的管理器应用已卸载，正在退出...");
            // Exit code 50. The throw after it runs only if System.exit returns.
            System.exit(50);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        logger.print(4, "管理器应用仍然存在，继续运行");
    }
}
