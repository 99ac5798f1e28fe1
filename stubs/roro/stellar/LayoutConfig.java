// Invented name for a Compose foundation flow-layout configuration (library internal).
package roro.stellar;

public final class LayoutConfig {
    public LayoutOrientation orientation;
}
