// R8 name for kotlin.collections.CollectionsKt (Q0 plus).
package roro.stellar;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class ry {
    public static ArrayList Q0(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        CollectionsKt.addAll(result, second);
        return result;
    }
}
