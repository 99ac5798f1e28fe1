package roro.stellar;

/**
 * Equality and the hash depend only on offset, compared by reference; rtlAware is fixed at true.
 */
final class OffsetPxElement extends rt1 {

	public final gy0 offset;

	public OffsetPxElement(gy0 offset) {
		this.offset = offset;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object)
			return true;
		OffsetPxElement other;
		if (object instanceof OffsetPxElement) {
			other = (OffsetPxElement) object;
		} else {
			other = null;
		}
		return other != null && offset == other.offset;
	}

	@Override
	public final nt1 g() {
		s22 node = new s22();
		node.r = this.offset;
		node.s = true;
		return node;
	}

	@Override
	public final void h(nt1 node) {
		s22 node2 = (s22) node;
		// The node is reused. ed1.l0 is called only when the stored offset differs by reference or s
		// was cleared.
		if (node2.r != this.offset || !node2.s) {
			ed1.l0(node2).W(false);
		}
		node2.r = this.offset;
		node2.s = true;
	}

	@Override
	public final int hashCode() {
		int result = this.offset.hashCode();
		// The hash follows the usual 31 multiplier pattern over offset and the constant true.
		return Boolean.hashCode(true) + (result * 31);

	}

	@Override
	public final String toString() {
		return "OffsetPxModifier(offset=" + this.offset + ", rtlAware=true)";
	}
}
