// Invented name for a Compose runtime owner record (library internal).
package roro.stellar;

public final class OwnerInfo {
}
