/*
 * Checked exception carrying a fixed Chinese message that says root permission is missing.
 */
package roro.stellar.manager.ui.features.manager;

public final class NotRootedException extends Exception {
    public NotRootedException() {
        super("没有 Root 权限");
    }
}
