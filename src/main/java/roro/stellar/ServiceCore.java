/*
 * Pairs the manager enforcer with the service components in one holder whose two fields are final.
 */
package roro.stellar;

public final class ServiceCore {
    public final ManagerEnforcer enforcer;
    public final ServiceComponents components;

    public ServiceCore(ManagerEnforcer enforcer, ServiceComponents components) {
        this.enforcer = enforcer;
        this.components = components;
    }
}
