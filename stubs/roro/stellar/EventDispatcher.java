// Invented name for a Compose UI event dispatcher (library internal).
package roro.stellar;

public interface EventDispatcher {
}
