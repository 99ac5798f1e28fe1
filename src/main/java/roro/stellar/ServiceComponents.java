/*
 * Bundles the permission, user service and process controllers into one holder so they are passed
 * around together; each field is set once by the constructor and never reassigned.
 */
package roro.stellar;

public final class ServiceComponents {
    public final PermissionComponents permissions;
    public final UserServiceController userServiceController;
    public final ProcessController processController;

    public ServiceComponents(PermissionComponents permissions, UserServiceController userServiceController,
            ProcessController processController) {
        this.permissions = permissions;
        this.userServiceController = userServiceController;
        this.processController = processController;
    }
}
