// R8 name for foundation's LazyLayoutPinnableItemKt (g = LazyLayoutPinnableItem).
package roro.stellar;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;

import kotlin.jvm.functions.Function2;

public final class co3 {
    public static void g(Object key, int index, LazyLayoutPinnedItemList pinnedItems, Function2 content, j30 composer, int changed) {
        LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(key, index, pinnedItems, content, composer.c, changed);
    }
}
