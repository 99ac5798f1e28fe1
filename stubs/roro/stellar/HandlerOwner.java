// Invented name for a Compose UI key-event handler owner (library internal).
package roro.stellar;

public final class HandlerOwner {
    public HandlerRegistration registration;
}
