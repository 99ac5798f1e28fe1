// Invented name for androidx.collection.ArraySet's iterator.
package roro.stellar;

import java.util.Iterator;

/**
 * Has no remove (the Iterator default throws), while ArraySet's own iterator removes.
 */
public final class WeakRefIterator implements Iterator<Object> {
    private final Iterator<?> iterator;

    public WeakRefIterator(WeakRefSet set) {
        this.iterator = set.iterator();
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
