// R8 merged composable lambda: the item content of a LazyItemsProvider index.
package roro.stellar;

public final class pf1 {
    public final LazyItemsProvider provider;
    public final int index, kind;

    public pf1(LazyItemsProvider provider, int index, int kind) {
        this.provider = provider;
        this.index = index;
        this.kind = kind;
    }
}
