// R8 merged lambda: the restart block of LazyItemsProvider.e.
package roro.stellar;

public final class of {
    public final LazyItemsProvider provider;
    public final int index, changed, kind;
    public final Object key;

    public of(LazyItemsProvider provider, int index, Object key, int changed, int kind) {
        this.provider = provider;
        this.index = index;
        this.key = key;
        this.changed = changed;
        this.kind = kind;
    }
}
