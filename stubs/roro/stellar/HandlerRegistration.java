// Invented name for a Compose UI key-event handler registration (library internal).
package roro.stellar;

public final class HandlerRegistration {
    public EventHandler handler;
    public FocusTarget focus;
    public EventDispatcher dispatcher;
    public boolean active;
}
