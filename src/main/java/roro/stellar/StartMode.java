package roro.stellar;

/**
 * How the service is started at boot.
 */
public enum StartMode {
    NONE,
    BROADCAST,
    SCRIPT,
    ACCESSIBILITY
}
