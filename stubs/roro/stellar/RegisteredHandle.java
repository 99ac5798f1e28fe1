// Invented name for a Compose runtime registration handle (library internal).
package roro.stellar;

public final class RegisteredHandle {
    public final HandleFactory factory;
    public final Registry registry;

    public RegisteredHandle(HandleFactory factory, Registry registry) {
        this.factory = factory;
        this.registry = registry;
    }
}
