// Invented name for a Compose runtime parent recomposer info (library internal).
package roro.stellar;

public final class ParentInfo {
}
