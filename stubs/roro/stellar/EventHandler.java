// Invented name for a Compose UI event handler (library internal).
package roro.stellar;

public interface EventHandler {
}
