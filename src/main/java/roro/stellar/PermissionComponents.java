/*
 * Bundles a PermissionChecker and a PermissionRequester so the two travel together as one value.
 */
package roro.stellar;

public final class PermissionComponents {
    public final PermissionChecker checker;
    public final PermissionRequester requester;

    public PermissionComponents(PermissionChecker checker, PermissionRequester requester) {
        this.checker = checker;
        this.requester = requester;
    }
}
