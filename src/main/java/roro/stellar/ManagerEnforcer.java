package roro.stellar;

import roro.stellar.server.util.OsUtils;

/** Lets only the server itself and the manager app through. */
public final class ManagerEnforcer {
    public static final AppLogger LOGGER = new AppLogger("ManagerEnforcer");
    public final int managerAppId;

    public ManagerEnforcer(int managerAppId) {
        this.managerAppId = managerAppId;
    }

    public static void enforce(ManagerEnforcer enforcer, CallerInfo caller, String op) {
        if (caller.uid == OsUtils.uid || caller.pid == OsUtils.pid
                || caller.uid % 100000 == enforcer.managerAppId) {
            return;
        }
        String message = "Permission Denial: " + op + " from pid=" + caller.pid + ", uid=" + caller.uid
                + " is not manager";
        LOGGER.log(5, message);
        throw new SecurityException(message);
    }
}
