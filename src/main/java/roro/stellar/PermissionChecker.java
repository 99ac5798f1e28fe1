/*
 * Holds the config and client managers that ManagerEnforcer.isAllowed consults, stored flags first
 * and then attached clients.
 */
package roro.stellar;

public final class PermissionChecker {
    public final ConfigManager configManager;
    public final ClientManager clientManager;

    public PermissionChecker(ConfigManager configManager, ClientManager clientManager) {
        this.configManager = configManager;
        this.clientManager = clientManager;
    }
}
