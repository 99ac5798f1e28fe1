// R8 name for androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt (g = LazyLayoutPinnableItem); Compose internal, not rebuilt.
package roro.stellar;

public final class co3 {
    public static void g(Object key, int index, Object pinnedItems, Object content, j30 composer, int changed) {
        throw new UnsupportedOperationException("LazyLayoutPinnableItem internal");
    }
}
