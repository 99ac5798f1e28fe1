/*
 * Owns one UserServiceManager, created with the controller and never replaced.
 */
package roro.stellar;

public final class UserServiceController {
    public final UserServiceManager manager = new UserServiceManager();
}
