// Invented name for a Compose runtime recomposer-info holder (library internal).
package roro.stellar;

public final class SessionController {
    public ParentInfo parentInfo;
    public TokenHolder frameToken;
    public TokenHolder snapshotToken;
    public RegisteredHandle activeHandle;

    public boolean isReady() {
        return parentInfo != null;
    }
}
