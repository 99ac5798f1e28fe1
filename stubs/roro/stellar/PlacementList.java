// Invented name for a packed (width, height) list of a Compose layout (library internal).
package roro.stellar;

public final class PlacementList {
    public final long[] packed;

    public PlacementList(long[] packed) {
        this.packed = packed;
    }

    public int count() {
        return packed.length;
    }

    public long packedSizeAt(int index) {
        return packed[index];
    }
}
