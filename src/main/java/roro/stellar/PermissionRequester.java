/*
 * Holds the config and client managers and a static logger tagged "PermissionRequester", and
 * defines no methods of its own.
 */
package roro.stellar;

public final class PermissionRequester {
    public static final AppLogger LOGGER = new AppLogger("PermissionRequester");
    public final ConfigManager configManager;
    public final ClientManager clientManager;

    public PermissionRequester(ConfigManager configManager, ClientManager clientManager) {
        this.configManager = configManager;
        this.clientManager = clientManager;
    }
}
