package roro.stellar;

/**
 * Equality and the hash depend only on a, compared by reference; rtlAware is fixed at true.
 */
final class r22 extends rt1 {

	public final gy0 a;

	public r22(gy0 a) {
		this.a = a;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object)
			return true;
		r22 other;
		if (object instanceof r22) {
			other = (r22) object;
		} else {
			other = null;
		}
		return other != null && a == other.a;
	}

	@Override
	public final nt1 g() {
		s22 node = new s22();
		node.r = this.a;
		node.s = true;
		return node;
	}

	@Override
	public final void h(nt1 node) {
		s22 node2 = (s22) node;
		// The node is reused. ed1.l0 is called only when the stored a differs by reference or s
		// was cleared.
		if (node2.r != this.a || !node2.s) {
			ed1.l0(node2).W(false);
		}
		node2.r = this.a;
		node2.s = true;
	}

	@Override
	public final int hashCode() {
		int result = this.a.hashCode();
		// The hash follows the usual 31 multiplier pattern over a and the constant true.
		return Boolean.hashCode(true) + (result * 31);

	}

	@Override
	public final String toString() {
		return "OffsetPxModifier(offset=" + this.a + ", rtlAware=true)";
	}
}
