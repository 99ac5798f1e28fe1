// R8 name for the iterator of kotlin.sequences.FlatteningSequence.
package roro.stellar;

import java.util.Iterator;

public final class js0 implements Iterator<Object> {
    public final Iterator<Object> iterator;

    public js0(hf0 sequence) {
        this.iterator = sequence.iterator();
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
