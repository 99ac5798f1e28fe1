package roro.stellar;

import android.util.Log;
import roro.stellar.server.util.OsUtils;
import roro.stellar.server.util.UserHandleCompat;

/** Lets the server itself, the manager app and an app that the user allowed through. */
public final class ManagerEnforcer {
    public static final AppLogger LOGGER = new AppLogger("ManagerEnforcer");
    public final int managerAppId;
    public final PermissionChecker checker;

    public ManagerEnforcer(int managerAppId, PermissionChecker checker) {
        this.managerAppId = managerAppId;
        this.checker = checker;
    }

    public static void enforce(ManagerEnforcer enforcer, CallerInfo caller, String op) {
        if (!enforcer.isAllowed(caller, "stellar")) enforceManager(enforcer, caller, op);
    }

    /** Only the server itself and the manager app. */
    public static void enforceManager(ManagerEnforcer enforcer, CallerInfo caller, String op) {
        if (caller.uid == OsUtils.uid || caller.pid == OsUtils.pid
                || caller.uid % UserHandleCompat.PER_USER_RANGE == enforcer.managerAppId) {
            return;
        }
        String message = "Permission Denial: " + op + " from pid=" + caller.pid + ", uid=" + caller.uid
                + " is not manager";
        LOGGER.log(Log.WARN, message);
        throw new SecurityException(message);
    }

    /** Code 112's answer: the stored flag (1 allowed, 2 denied), else what the attached client was allowed. */
    public boolean isAllowed(CallerInfo caller, String permission) {
        int flag = checker.configManager.getFlag(caller.uid, permission);
        if (flag == 1 || flag == 2) return flag == 1;
        ClientRecord client = checker.clientManager.findClient(caller.uid, caller.pid);
        return client != null && Boolean.TRUE.equals(client.allowedMap.get(permission));
    }
}
