// R8 name for the iterator of kotlin.sequences.FlatteningSequence.
package roro.stellar;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class js0 implements Iterator {
    private final Iterator outer;
    private final Function1 mapper;
    private Iterator inner;

    public js0(hf0 sequence) {
        this.outer = sequence.source.iterator();
        this.mapper = sequence.mapper;
    }

    @Override
    public boolean hasNext() {
        while (inner == null || !inner.hasNext()) {
            if (!outer.hasNext()) {
                return false;
            }
            Object items = mapper.invoke(outer.next());
            // Only an Iterable or an Iterator result is handled; a Sequence would fail the cast,
            // unlike Kotlin, which applies its iterator function.
            inner = items instanceof Iterable ? ((Iterable) items).iterator() : (Iterator) items;
        }
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return inner.next();
    }
}
