// Invented name for a Compose runtime registry key (library internal).
package roro.stellar;

public final class HandleKey {
}
