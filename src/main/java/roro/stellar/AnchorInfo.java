/*
 * Holds a layout anchor: a position, a coordinate, whether layout runs from the end and a validity
 * flag, with kind choosing how the constructor and toString behave.
 */
package roro.stellar;

public final class AnchorInfo {
    public final int kind;
    public int position;
    public boolean layoutFromEnd;
    public int coordinate;
    public boolean valid;

    public AnchorInfo(int kind) {
        this.kind = kind;
        // Kind 1 leaves every field at the Java defaults of 0 and false; any other kind sets the
        // no-position, no-coordinate, invalid state.
        switch (kind) {
            case 1:
                return;
            default:
                // -1 means no position, Integer.MIN_VALUE means no coordinate
                position = -1;
                coordinate = Integer.MIN_VALUE;
                layoutFromEnd = false;
                valid = false;
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 prints the fields; any other kind falls back to Object's class-and-hash
        // form.
        switch (kind) {
            case 0:
                return "AnchorInfo{" +
                        "mPosition=" + position +
                        ", mCoordinate=" + coordinate +
                        ", mLayoutFromEnd=" + layoutFromEnd +
                        ", mValid=" + valid +
                        '}';
            default:
                return super.toString();
        }
    }
}
