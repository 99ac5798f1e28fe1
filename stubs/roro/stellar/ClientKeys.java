// Invented name for a holder of a coroutine context key (library internal; SwitchFunction 6).
package roro.stellar;

public final class ClientKeys {
    public static final ContextElement CLIENT = new ContextElement() {
    };
}
