// Invented name for kotlin.collections.CollectionsKt.collectionSizeOrDefault.
package roro.stellar;

import kotlin.collections.CollectionsKt;

public final class CollectionSizes {
    public static int sizeOrDefault(Iterable iterable, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(iterable, fallback);
    }
}
