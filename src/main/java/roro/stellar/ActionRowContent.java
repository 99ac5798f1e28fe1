/*
 * Emits one row through the composer and then runs the caller's content beneath it. A full-width
 * outer column holds a row. The row's weighted inner row carries a 48-unit icon box drawn from
 * baseColor, followed by a column with the title and, when non-empty, the subtitle. The optional
 * trailing content sits in its own column at the row's end. Each container is opened the same way
 * (Z, then either k with nodeFactory or j0, then measure policy, locals, key hash and modifier)
 * and must be closed by a matching composer.p in reverse order. content.d runs only after the row
 * is closed.
 */
package roro.stellar;

public final class ActionRowContent implements jy0 {

	public final r10 content;
	/**
	 * May be null; then no trailing column is emitted and only the group keyed 965416150 is
	 * opened.
	 */
	public final iy0 trailingContent;
	/**
	 * Tints the icon and the title directly, and is passed with 0.15 and 0.7 to zy.b for the icon
	 * box background and the subtitle color.
	 */
	public final long baseColor;
	public final w61 indicator;
	public final String titleText;
	/**
	 * Must not be null, because the body calls length() on it; an empty string leaves the subtitle
	 * out.
	 */
	public final String subtitleText;

	public ActionRowContent(r10 content, iy0 trailingContent, long baseColor, w61 indicator, String titleText, String subtitleText) {
		this.content = content;
		this.trailingContent = trailingContent;
		this.baseColor = baseColor;
		this.indicator = indicator;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	@Override
	public final Object d(Object scope, Object composerObject, Object changedObject) {
		j30 composer = (j30) composerObject;
		int changed = (Integer) changedObject;
		// The second argument is true unless the bits 0x11 of changed equal exactly 16: changed 16
		// gives 16 (false), 17 gives 17 (true) and 0 gives 0 (true); when O returns false, only R
		// is called and nothing is emitted.
		if (composer.O(changed & 1, (changed & 0x11) != 16)) {
			lt1 modifierBase = lt1.a;
			ot1 outerModifier = q8.J(px2.b(modifierBase, 1.0F), 20);
			sj columnArrangement = xj.c;
			ho columnAlignment = wl0.r;
			qz outerPolicy = oz.a(columnArrangement, columnAlignment, composer, 0);
			int outerKeyHash = Long.hashCode(composer.T);
			t92 outerLocals = composer.l();
			ot1 outerMaterialized = za1.P(composer, outerModifier);
			w30 nodeFactory = z20.b;
			composer.Z();
			// composer.S chooses between building a node from nodeFactory and the j0 path, and the
			// same choice repeats for every container below.
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			// Later containers apply these five setters in this same order and bundle the ir1.m
			// and ir1.u key-hash steps into TextHelper.applyKeyHash.
			jd setMeasurePolicy = z20.f;
			ir1.y(outerPolicy, composer, setMeasurePolicy);
			jd setLocals = z20.e;
			ir1.y(outerLocals, composer, setLocals);
			Integer outerKeyHashValue = outerKeyHash;
			jd setKeyHash = z20.g;
			ir1.m(composer, outerKeyHashValue, setKeyHash);
			w7 applyKeyHash = z20.h;
			ir1.u(composer, applyKeyHash);
			jd setModifier = z20.d;
			ir1.y(outerMaterialized, composer, setModifier);

			ot1 rowModifier = px2.b(modifierBase, 1.0F);
			io rowAlignment = wl0.p;
			hm2 rowPolicy = gm2.a(xj.f, rowAlignment, composer, 54);
			int rowKeyHash = Long.hashCode(composer.T);
			t92 rowLocals = composer.l();
			ot1 rowMaterialized = za1.P(composer, rowModifier);
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			ir1.y(rowPolicy, composer, setMeasurePolicy);
			ir1.y(rowLocals, composer, setLocals);
			TextHelper.applyKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
			ir1.y(rowMaterialized, composer, setModifier);
			if (!(1.0F > 0.0)) {
				o81.a("invalid weight; must be greater than zero");
			}
			// Gives the inner row weight 1.0 with the true flag; the check above only guards that
			// the weight is positive, which 1.0 passes.
			cf1 weightModifier = new cf1(1.0F, true);
			hm2 innerRowPolicy = gm2.a(xj.a, rowAlignment, composer, 48);
			int innerRowKeyHash = Long.hashCode(composer.T);
			t92 innerRowLocals = composer.l();
			ot1 innerRowMaterialized = za1.P(composer, weightModifier);
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			ir1.y(innerRowPolicy, composer, setMeasurePolicy);
			ir1.y(innerRowLocals, composer, setLocals);
			TextHelper.applyKeyHash(innerRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
			ir1.y(innerRowMaterialized, composer, setModifier);

			// Icon box tinted with the base color
			ot1 iconBoxModifier = pp1.J(px2.h(modifierBase, 48), zh.a.b);
			long color = this.baseColor;
			ot1 iconBackground = dw3.s(iconBoxModifier, zy.b(0.15F, color), co3.r);
			gs1 boxPolicy = pq.d(wl0.j, false);
			int boxKeyHash = Long.hashCode(composer.T);
			t92 boxLocals = composer.l();
			ot1 boxMaterialized = za1.P(composer, iconBackground);
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			ir1.y(boxPolicy, composer, setMeasurePolicy);
			ir1.y(boxLocals, composer, setLocals);
			TextHelper.applyKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
			ir1.y(boxMaterialized, composer, setModifier);
			ot1 iconModifier = px2.h(modifierBase, 24);
			// The indicator is drawn 24 units square inside the 48-unit box, in the unaltered
			// baseColor.
			g61.a(this.indicator, null, iconModifier, color, composer, 432, 0);
			// Closes the icon box; the element sized 16 that follows sits between the box and the
			// text column inside the inner row.
			composer.p(true);
			qr1.b(composer, px2.l(modifierBase, 16));

			// Title and optional subtitle
			qz textPolicy = oz.a(columnArrangement, columnAlignment, composer, 0);
			int textKeyHash = Long.hashCode(composer.T);
			t92 textLocals = composer.l();
			ot1 textMaterialized = za1.P(composer, modifierBase);
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			ir1.y(textPolicy, composer, setMeasurePolicy);
			ir1.y(textLocals, composer, setLocals);
			TextHelper.applyKeyHash(textKeyHash, composer, setKeyHash, composer, applyKeyHash);
			ir1.y(textMaterialized, composer, setModifier);
			o23 styleLocal = to3.a;
			// Title and subtitle styles come from the same composition local, fields g and l of
			// so3.
			ue3 titleStyle = ((so3) composer.j(styleLocal)).g;
			yw0 titleWeight = yw0.i;
			zd3.b(this.titleText, null, color, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
			String subtitle = this.subtitleText;
			if (subtitle.length() > 0) {
				// Each branch opens a group with its own key, so switching the subtitle between
				// empty and non-empty swaps groups; p(false) after the branch closes whichever was
				// opened.
				composer.W(535996476);
				ue3 subtitleStyle = ((so3) composer.j(styleLocal)).l;
				zd3.b(subtitle, null, zy.b(0.7F, color), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
			} else {
				composer.W(530647612);
			}
			// Closes the subtitle group, then the text column, then the inner row.
			composer.p(false);
			composer.p(true);
			composer.p(true);

			// Optional trailing content
			iy0 trailing = this.trailingContent;
			if (trailing != null) {
				composer.W(971127218);
				ho trailingAlignment = wl0.t;
				qz trailingPolicy = oz.a(xj.g(6), trailingAlignment, composer, 54);
				int trailingKeyHash = Long.hashCode(composer.T);
				t92 trailingLocals = composer.l();
				ot1 trailingMaterialized = za1.P(composer, modifierBase);
				composer.Z();
				if (composer.S) {
					composer.k(nodeFactory);
				} else {
					composer.j0();
				}
				ir1.y(trailingPolicy, composer, setMeasurePolicy);
				ir1.y(trailingLocals, composer, setLocals);
				TextHelper.applyKeyHash(trailingKeyHash, composer, setKeyHash, composer, applyKeyHash);
				ir1.y(trailingMaterialized, composer, setModifier);
				// The trailing lambda runs inside its own column with 0 as its changed flags.
				trailing.g(composer, 0);
				composer.p(true);
			} else {
				composer.W(965416150);
			}
			// Closes the trailing-branch group and then the row.
			composer.p(false);
			composer.p(true);
			Integer contentChanged = 6;
			// Called with changed 6 after the row has closed, so whatever it emits lands in the
			// outer column under the row; the last p(true) closes that column.
			this.content.d(rz.a, composer, contentChanged);
			composer.p(true);
		} else {
			composer.R();
		}
		return gp3.a;
	}
}
