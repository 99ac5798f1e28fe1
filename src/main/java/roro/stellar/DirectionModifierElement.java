/*
 * Modifier element wrapping a DirectionHolder; each node it creates or updates is a
 * TimeValueHolder whose listener is that holder. Two elements are equal only when they hold the
 * very same holder instance, and the hash is the holder's own hash.
 */
package roro.stellar;

final class DirectionModifierElement extends ModifierNodeElement {
    public final DirectionHolder direction;

    public DirectionModifierElement(DirectionHolder directionHolder) {
        this.direction = directionHolder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DirectionModifierElement) {
            DirectionModifierElement element = (DirectionModifierElement) obj;
            DirectionHolder directionHolder = element.direction;

            DirectionHolder other = this.direction;
            // Reference comparison: holders with equal contents but different instances make the
            // elements unequal.
            if (other == directionHolder) {
                return true;
            }
            return false;

        }
        return false;
    }

    @Override
    public final ModifierNode create() {
        TimeValueHolder timeValueHolder = new TimeValueHolder();

        // Places Integer.MIN_VALUE in both 32-bit halves, giving 0x8000000080000000; update resets
        // lastValue to this same value.
        timeValueHolder.lastValue = (((long) (Integer.MIN_VALUE)) << 32) | (((long) (Integer.MIN_VALUE)) & 0xffffffffL);
        timeValueHolder.listener = this.direction;
        return timeValueHolder;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        TimeValueHolder timeValueHolder = (TimeValueHolder) modifierNode;

        timeValueHolder.lastValue = (((long) (Integer.MIN_VALUE)) << 32) | (((long) (Integer.MIN_VALUE)) & 0xffffffffL);
        timeValueHolder.listener = this.direction;
    }

    @Override
    public final int hashCode() {
        return this.direction.hashCode();
    }
}
