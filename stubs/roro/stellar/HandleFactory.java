// Invented name for a Compose runtime handle factory (library internal).
package roro.stellar;

public final class HandleFactory {
    public final Registry registry = new Registry();
    public final java.util.concurrent.atomic.AtomicReference<RegisteredHandle> current = new java.util.concurrent.atomic.AtomicReference<>();
}
