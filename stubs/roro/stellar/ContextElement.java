// Invented name for a coroutine context key (library internal; SwitchFunction 6).
package roro.stellar;

public interface ContextElement {
}
