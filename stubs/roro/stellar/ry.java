// R8 name for kotlin.collections.CollectionsKt (Q0 plus, c1 toSet, O0 lastOrNull, F0 first, D0 drop).
package roro.stellar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ry {
    public static ArrayList Q0(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static Set c1(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static Object O0(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object F0(List list) {
        return CollectionsKt.first(list);
    }

    public static List D0(int n, Iterable iterable) {
        return CollectionsKt.drop(iterable, n);
    }
}
