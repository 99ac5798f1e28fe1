// Invented name for a Compose UI key-event handler registration (library internal).
package roro.stellar;

import androidx.compose.ui.focus.FocusManager;

public final class HandlerRegistration {
    public EventHandler handler;
    public FocusManager focus;
    public EventDispatcher dispatcher;
    public boolean active;
}
