/*
 * Base for a measured box that clamps a packed requested size to packed constraints. Changing
 * either one through setPosition or setConstraints recalculates measuredWidth, measuredHeight and
 * innerOffset; setting an equal value does nothing.
 */
package roro.stellar;

import kotlin.jvm.functions.Function1;

public abstract class SizedLayoutBox {
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Packs two ints: the high 32 bits are read as width or x, the low 32 bits as height or y.
     */
    public long packedPosition = 0 & 4294967295L;
    public long constraints = DefaultConstraints.VALUE;
    public long innerOffset = 0 & 4294967295L;

    public int getOffsetX() {
        return (int) (this.packedPosition >> 32);
    }

    public int getOffsetY() {
        return (int) (this.packedPosition & 4294967295L);
    }

    public final void recalculateOffset() {
        this.measuredWidth = MathUtils.coerceIn((int) (this.packedPosition >> 32), PackedConstraints.minWidth(this.constraints), PackedConstraints.maxWidth(this.constraints));
        int i = MathUtils.coerceIn((int) (this.packedPosition & 4294967295L), PackedConstraints.minHeight(this.constraints), PackedConstraints.maxHeight(this.constraints));
        this.measuredHeight = i;
        // innerOffset is half of the clamped size minus the requested size on each axis: a
        // requested width of 100 with a max width of 80 gives measuredWidth 80 and an x offset of
        // -10.
        this.innerOffset = (4294967295L & ((long) ((i - ((int) (this.packedPosition & 4294967295L))) / 2))) | (((long) ((this.measuredWidth - ((int) (this.packedPosition >> 32))) / 2)) << 32);
    }

    public final void setConstraints(long j) {
        if (PackedConstraints.equal(this.constraints, j)) {
            return;
        }
        this.constraints = j;
        recalculateOffset();
    }

    public final void setPosition(long j) {
        if (IntSizes.equal(this.packedPosition, j)) {
            return;
        }
        this.packedPosition = j;
        recalculateOffset();
    }

    public abstract int measure(AlignmentKey alignmentKey);

    public abstract void placeAt(long j, float f, Function1 action);

    public Object getParentData() {
        return null;
    }

    /**
     * Ignores the layer and places the box with no extra action.
     */
    public void placeWithLayer(long j, float f, LayerHandle layer) {
        placeAt(j, f, null);
    }
}
