// Invented name for the Scaffold's default content window insets (Scaffolds.scaffold reads it as such).
package roro.stellar;

public final class DefaultInsets {
}
