// Invented name for kotlin.collections.CollectionsKt (collectionSizeOrDefault).
package roro.stellar;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection) iterable).size() : defaultSize;
    }
}
