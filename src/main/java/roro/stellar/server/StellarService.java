/*
 * Builds the privileged service from a ConfigManager: a ClientManager, a PermissionChecker shared
 * by the ManagerEnforcer and the PermissionRequester, and a ServiceCore holding the permission,
 * user-service and process controllers. Each binder method reads the caller's uid and pid.
 * Manager-only calls pass through enforceManager, while newProcess goes through
 * ManagerEnforcer.enforce. Permission answers are written to every live ClientRecord of the uid
 * and, unless one-time, to the stored config flag (1 allowed, 2 denied, 0 cleared). Commands run
 * through Runtime.exec and are registered with the ProcessController; ShizukuServiceIntercept
 * reaches the same fields and startProcess.
 */
package roro.stellar.server;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import rikka.hidden.compat.PackageManagerApis;
import rikka.hidden.compat.PermissionManagerApis;
import roro.stellar.AppLogger;
import roro.stellar.CallerInfo;
import roro.stellar.ClientManager;
import roro.stellar.ClientRecord;
import roro.stellar.ConfigManager;
import roro.stellar.ManagerAppWatcher;
import roro.stellar.ManagerEnforcer;
import roro.stellar.PermissionChecker;
import roro.stellar.PermissionComponents;
import roro.stellar.PermissionRequester;
import roro.stellar.ProcessController;
import roro.stellar.RemoteProcessHolder;
import roro.stellar.ServiceComponents;
import roro.stellar.ServiceCore;
import roro.stellar.StellarProcessInterface;
import roro.stellar.StellarServiceStub;
import roro.stellar.UserServiceController;
import roro.stellar.server.util.OsUtils;
import roro.stellar.server.util.UserHandleCompat;

/** The privileged service behind the binder. */
public class StellarService extends StellarServiceStub {
    /**
     * Shared with ShizukuServiceIntercept, which logs its bindApplication failures here.
     */
    public static final AppLogger LOGGER = new AppLogger("StellarService");
    public static final String MANAGER_PACKAGE = "roro.stellar.manager";
    public static final int VERSION = 103;
    /**
     * Public so the compat binder can read the stored "shizuku" flags directly.
     */
    public final ConfigManager configManager;
    public final ClientManager clientManager;
    public final ManagerEnforcer managerEnforcer;
    public final ServiceCore core;

    /**
     * The build order matters: the checker needs the client manager, and both the enforcer and the
     * requester take the same config and clients.
     */
    public StellarService(ConfigManager configManager) {
        this.configManager = configManager;
        // The manager's ApplicationInfo, or null when it can't be read, for example when the
        // manager is not installed.
        ApplicationInfo manager = PackageManagerApis.getApplicationInfoNoThrow(MANAGER_PACKAGE, 0L, 0);
        clientManager = new ClientManager(configManager);
        PermissionChecker checker = new PermissionChecker(configManager, clientManager);
        // Keeps only the app id, so the manager matches in every user; for example, uid 1010123
        // with a per-user range of 100000 gives 10123. When the manager is not found, -1 is used.
        managerEnforcer = new ManagerEnforcer(manager == null ? -1 : manager.uid % UserHandleCompat.PER_USER_RANGE, checker);
        PermissionComponents permissions = new PermissionComponents(checker,
                new PermissionRequester(configManager, clientManager));
        core = new ServiceCore(managerEnforcer, new ServiceComponents(permissions, new UserServiceController(),
                new ProcessController(clientManager)));
        // The server goes when the manager is uninstalled
        if (manager != null && manager.sourceDir != null) {
            ApkChangedObservers.start(manager.sourceDir, new ManagerAppWatcher());
        }
    }

    /**
     * Takes the calling identity on the binder thread of the current call, so it must run before
     * any code that clears or changes that identity.
     */
    private void enforceManager(String op) {
        ManagerEnforcer.enforceManager(managerEnforcer, new CallerInfo(Binder.getCallingUid(), Binder.getCallingPid()), op);
    }

    public int getVersion() {
        return VERSION;
    }

    /**
     * The uid the server process itself runs as; the compat binder reports this same value.
     */
    public int getUid() {
        return OsUtils.uid;
    }

    /** A permission of the server's own uid. */
    public int checkPermission(String permission) {
        // A root server is answered as granted without a lookup; otherwise the permission manager
        // is asked about the server's uid, not the caller's.
        if (OsUtils.uid == 0) return PackageManager.PERMISSION_GRANTED;
        return PermissionManagerApis.checkPermission(permission, OsUtils.uid);
    }

    public void exit() {
        LOGGER.log(Log.INFO, "exit");
        // Ends the whole server process at once, so the binder handed out goes dead with it.
        System.exit(0);
    }

    /** Code 8: the manager, or an app the user allowed, runs a command. */
    public StellarProcessInterface newProcess(String[] cmd, String[] env, String dir) {
        int uid = Binder.getCallingUid();
        int pid = Binder.getCallingPid();
        ManagerEnforcer.enforce(managerEnforcer, new CallerInfo(uid, pid), "newProcess");
        ClientRecord client = clientManager.findClient(uid, pid);
        LOGGER.debug("newProcess: uid=%d, pid=%d, cmd=%s", uid, pid, String.join(" ", cmd));
        // The client's binder is null when the caller never attached; it is handed on with the
        // process so the holder can watch it.
        return startProcess(uid, client == null ? null : client.application.asBinder(), cmd, env, dir);
    }

    /** Runs a command for uid; the process goes when the client's binder dies. */
    public RemoteProcessHolder startProcess(int uid, IBinder clientBinder, String[] cmd, String[] env, String dir) {
        Process process;
        try {
            // A null env or dir makes the child inherit the server's environment or working
            // directory.
            process = Runtime.getRuntime().exec(cmd, env, dir == null ? null : new File(dir));
        } catch (IOException e) {
            // The failure is rethrown as an unchecked exception, which a binder call carries back
            // to the caller.
            throw new IllegalStateException(e.getMessage());
        }
        RemoteProcessHolder holder = new RemoteProcessHolder(process, clientBinder, uid, String.join(" ", cmd));
        // The holder is registered before it is returned, so listProcesses and reset see it at
        // once.
        processController().add(holder);
        return holder;
    }

    private ProcessController processController() {
        return core.components.processController;
    }

    /** Code 105: the manager's prompt answers a request of uid/pid. */
    public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) {
        enforceManager("dispatchPermissionConfirmationResult");
        // A reply without data changes nothing and tells no client.
        if (data == null) return;
        boolean allowed = data.getBoolean("stellar:request-permission-reply-allowed");
        boolean onetime = data.getBoolean("stellar:request-permission-reply-is-onetime");
        // With no permission in the reply, "stellar" is assumed.
        String permission = data.getString("stellar:request-permission-reply-permission", "stellar");
        LOGGER.debug("dispatchPermissionConfirmationResult: uid=%d, pid=%d, allowed=%s, onetime=%s",
                requestUid, requestPid, allowed, onetime);
        // Every process of the uid gets the answer cached, but only the process whose pid asked
        // gets the callback.
        for (ClientRecord client : clientManager.findClients(requestUid)) {
            client.allowedMap.put(permission, allowed);
            if (!allowed) client.lastDenyTimeMap.put(permission, System.currentTimeMillis());
            if (client.pid == requestPid) {
                client.dispatchRequestPermissionResult(requestCode, permission, allowed, onetime);
            }
        }
        // A one-time answer lives only in the client records; otherwise, for example, a lasting
        // denial stores flag 2.
        if (!onetime) configManager.setFlag(requestUid, permission, allowed ? 1 : 2);
    }

    public int getPermissionFlags(int uid, String permission) {
        enforceManager("getPermissionFlags");
        return configManager.getFlag(uid, permission);
    }

    public void setPermissionFlags(int uid, int flags, String permission) {
        enforceManager("setPermissionFlags");
        configManager.setFlag(uid, permission, flags);
        for (ClientRecord client : clientManager.findClients(uid)) {
            // Flag 0 drops the cached answer, flag 1 caches allowed, and any other value caches
            // denied.
            if (flags == 0) client.allowedMap.remove(permission);
            else client.allowedMap.put(permission, flags == 1);
        }
    }

    public void attachUserService(IBinder binder, Bundle options) {
        // Carries no caller check; a user service process reaches this through code 203.
        core.components.userServiceController.manager.attachUserService(binder, options);
    }

    public ArrayList<String> listProcesses() {
        enforceManager("listProcesses");
        // -1 lists the processes of every uid.
        return processController().list(-1);
    }

    public void reset() {
        enforceManager("reset");
        processController().destroyAll();
    }

    public ArrayList<String> listProcessesByUid(int uid) {
        enforceManager("listProcessesByUid");
        return processController().list(uid);
    }

    /** The compat-mode switch. */
    public boolean isEnabled() {
        return configManager.config.compatEnabled;
    }

    public void setEnabled(boolean enabled) {
        enforceManager("setEnabled");
        configManager.setCompatEnabled(enabled);
    }

    public void setDaemonEnabled(boolean enabled) {
        enforceManager("setDaemonEnabled");
        configManager.setDaemonEnabled(enabled);
    }
}
