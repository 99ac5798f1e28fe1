package roro.stellar.server.bootstrap;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;
import java.io.File;
import rikka.hidden.compat.PackageManagerApis;
import roro.stellar.AppLogger;
import roro.stellar.ConfigManager;
import roro.stellar.PackageUtils;
import roro.stellar.StartTask;
import roro.stellar.server.StellarService;
import roro.stellar.server.shizuku.ShizukuServiceIntercept;

/** The server's main, run by app_process: builds the service and hands its binder to the manager. */
public final class ServerBootstrap {
    public static final AppLogger LOGGER = new AppLogger("StellarServer");
    public static final String CONFIG_PATH = "/data/local/tmp/stellar/stellar.conf";
    public static Context context;
    public static StellarService service;

    public static void main(String[] args) {
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        context = ActivityThread.currentApplication();
        if (context == null) context = ActivityThread.systemMain().getSystemContext();
        service = new StellarService(new ConfigManager(new File(System.getProperty("stellar.config", CONFIG_PATH))));
        LOGGER.log(Log.INFO, "service created, uid " + service.getUid());
        sendBinder(StellarService.MANAGER_PACKAGE, 0);
        if (service.isEnabled()) sendCompatBinders();
        if (Looper.myLooper() == null) Looper.prepare();
        Looper.loop();
    }

    /** StartTask 0: tries again, until the manager's provider takes it. */
    static void sendBinder(String packageName, int userId) {
        new StartTask(service, packageName, userId, 0).invoke();
    }

    /** StartTask 1, in compat mode: the apps of the compat API in user 0 get the compat binder. */
    static void sendCompatBinders() {
        ShizukuServiceIntercept compat = new ShizukuServiceIntercept(service);
        for (PackageInfo info : PackageManagerApis.getInstalledPackagesNoThrow(PackageManager.GET_PERMISSIONS, 0)) {
            if (PackageUtils.getPermissionMode(info) == 2) new StartTask(compat, info.packageName, 0, 1).invoke();
        }
    }
}
