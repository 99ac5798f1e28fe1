/*
 * Modifier element carrying an x/y offset. It creates OffsetNode instances and refreshes them with
 * these offsets, with rtlAware always true. Equality, hashing and toString depend only on the two
 * floats.
 */
package roro.stellar;

final class OffsetModifierElement extends ModifierNodeElement {
    public final float offsetX;
    public final float offsetY;

    public OffsetModifierElement(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        OffsetModifierElement element = o instanceof OffsetModifierElement ? (OffsetModifierElement) o : null;
        // Both offsets are compared through FloatUtils.equal, and a non-matching type yields
        // false.
        return element != null && FloatUtils.equal(this.offsetX, element.offsetX) &&
                FloatUtils.equal(this.offsetY, element.offsetY);
    }

    @Override
    public final ModifierNode create() {
        OffsetNode node = new OffsetNode();
        node.x = this.offsetX;
        node.y = this.offsetY;
        node.rtlAware = true;
        return node;
    }

    @Override
    public final void update(ModifierNode node) {
        OffsetNode offsetNode = (OffsetNode) node;
        // The owner is invalidated only when an offset differs or rtlAware was false, so an update
        // with identical values triggers no invalidation; the fields are then written regardless.
        if (!FloatUtils.equal(offsetNode.x, this.offsetX)
                || !FloatUtils.equal(offsetNode.y, this.offsetY)
                || !offsetNode.rtlAware) {
            ModifierNodes.getOwner(offsetNode).invalidate(false);
        }
        offsetNode.x = this.offsetX;
        offsetNode.y = this.offsetY;
        offsetNode.rtlAware = true;
    }

    @Override
    public final int hashCode() {
        // Combines offsetX times 31 with offsetY through StringUtils.hash, then adds the hash of
        // the constant true flag, so only the offsets vary the result.
        return Boolean.hashCode(true) +
                StringUtils.hash(this.offsetY, Float.hashCode(this.offsetX) * 31, 31);
    }

    @Override
    public final String toString() {
        return "OffsetModifierElement(x=" + FloatUtils.toStringValue(this.offsetX)
                + ", y=" + FloatUtils.toStringValue(this.offsetY)
                + ", rtlAware=true)";
    }
}
