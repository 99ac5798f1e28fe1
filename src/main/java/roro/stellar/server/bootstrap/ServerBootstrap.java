package roro.stellar.server.bootstrap;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Looper;
import com.stellar.api.BinderContainer;
import java.io.File;
import roro.stellar.AppLogger;
import roro.stellar.BinderDispatch;
import roro.stellar.ConfigManager;
import roro.stellar.server.StellarService;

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
        LOGGER.log(4, "service created, uid " + service.getUid());
        sendBinder(StellarService.MANAGER_PACKAGE, 0);
        if (Looper.myLooper() == null) Looper.prepare();
        Looper.loop();
    }

    /** Tries again, until the manager's provider takes it. */
    static void sendBinder(String packageName, int userId) {
        BinderDispatch.sendBinder(packageName, userId, ".stellar", "roro.stellar.manager.intent.extra.BINDER",
                new BinderContainer(service), "", false, () -> {
                    sendBinder(packageName, userId);
                    return null;
                });
    }
}
