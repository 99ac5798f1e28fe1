/*
 * Serves lazy list items to the list built by ActionRunnable case 6, from content state, a source,
 * a scope and an h0 holding items for the visible range. Item lookups check the h0 array first and
 * fall back to the content state, while keys and counts come from the state and the holder.
 */
package roro.stellar;

import kotlin.jvm.internal.Intrinsics;

public final class LazyItemsProvider implements hh1 {
    public final oi1 source;
    public final gi1 state;
    public final lg1 scope;
    public final h0 itemsHolder;

    public LazyItemsProvider(oi1 source, gi1 state, lg1 scope, h0 itemsHolder) {
        this.source = source;
        this.state = state;
        this.scope = scope;
        this.itemsHolder = itemsHolder;
    }

    @Override
    public final int a() {
        return this.state.Q().b;
    }

    @Override
    public final Object b(int index) {
        Object[] items = (Object[]) this.itemsHolder.d;
        // Example: with itemsHolder.b = 10 and 5 held items, index 12 reads items[2], while index
        // 9 or 15, or a null slot, goes to state.R(index).
        int offset = index - this.itemsHolder.b;
        Object itemFactory = null;
        if (offset >= 0 && offset < items.length) {
            itemFactory = items[offset];
        }
        return itemFactory == null ? this.state.R(index) : itemFactory;
    }

    @Override
    public final Object c(int index) {
        return this.state.M(index);
    }

    @Override
    public final int d(Object obj) {
        return this.itemsHolder.c(obj);
    }

    @Override
    public final void e(final int index, final Object key, j30 composer, final int changed) {
        composer.X(-462424778);
        int dirty = (composer.d(index) ? 4 : 2) | changed | (composer.h(key) ? 32 : 16) | (composer.f(this) ? 256 : 128);
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            co3.g(key, index, this.source.r, pp1.p0(-824725566, new pf1(this, index, 1), composer), composer, ((dirty >> 3) & 0xe) | 0xc00 | ((dirty << 3) & 0x70));
        }
        else {
            composer.R();
        }
        yg2 restartScope = composer.r();
        if (restartScope == null) {
            return;
        }
        // The restart scope receives an of block built from this provider, index, key and changed,
        // for recomposition.
        restartScope.d = new of(this, index, key, changed, 6);
    }

    /**
     * Only the content state takes part in equality, so providers built over the same content
     * compare equal whatever their source, scope or holder.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LazyItemsProvider)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.state, ((LazyItemsProvider) obj).state)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.state.hashCode();
    }
}
