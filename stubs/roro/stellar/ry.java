// R8 name for kotlin.collections.CollectionsKt (Q0 plus, c1 toSet, O0 lastOrNull, F0 first, D0 drop).
package roro.stellar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ry {
    public static ArrayList Q0(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        CollectionsKt.addAll(result, second);
        return result;
    }

    public static Set c1(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static Object O0(List items) {
        return CollectionsKt.lastOrNull(items);
    }

    public static Object F0(List items) {
        return CollectionsKt.first(items);
    }

    public static List D0(int count, List items) {
        return CollectionsKt.drop(items, count);
    }
}
