// R8 name for the Iterator over an Enumeration (kotlin.collections.CollectionsKt.iterator(Enumeration)).
package roro.stellar;

import java.util.Enumeration;
import java.util.Iterator;

public final class ty implements Iterator<Object> {
    public final Iterator<Object> iterator;

    public ty(Enumeration enumeration) {
        this.iterator = kotlin.collections.CollectionsKt.iterator(enumeration);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
