// Invented name for a Compose foundation flow-line measure result (library internal).
package roro.stellar;

public final class LayoutInfo {
    public PlacementList placements;
}
