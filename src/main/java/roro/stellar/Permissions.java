/*
 * The three permission names, including "stellar", which ManagerEnforcer.enforce checks.
 */
package roro.stellar;

public final class Permissions {
    public static final String[] SUPPORTED_PERMISSIONS = {"stellar", "shizuku", "follow_stellar_startup"};
}
