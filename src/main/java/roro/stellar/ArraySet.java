/*
 * Keeps a set in two parallel arrays, where hashes[i] is the hash of values[i] (0 for null) and
 * only the first size slots are live. Lookups, insertions and removals all go through co3.D: a
 * non-negative result is the index of a match, and a negative one is the complement of the slot
 * where the element belongs. add opens that slot by shifting entries right and grows the arrays
 * when they are full, while removeAt shifts entries left and shrinks the arrays when they are
 * mostly empty. Several methods check that size did not change during the call and throw
 * ConcurrentModificationException if it did. An empty set holds the shared arrays vf2.o and vf2.q.
 */
package roro.stellar;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E>, vc1, xc1 {
    /**
     * Kept the same length as values. Each live slot pairs with the value at the same index.
     */
    public int[] hashes = vf2.o;
    public Object[] values = vf2.q;
    /**
     * Slots from size up to the array length are unused.
     */
    public int size;

    /**
     * Create a new empty ArraySet with the given capacity (number of elements).
     */
    public ArraySet(int i) {
        // A capacity of zero or less keeps the shared empty arrays.
        if (i > 0) {
            this.hashes = new int[i];
            this.values = new Object[i];
        }
    }

    /**
     * Callers must pass an index below size. The removed element is returned.
     */
    public final Object removeAt(int index) {
        int oldSize = this.size;
        Object[] oldValues = this.values;
        Object removed = oldValues[index];
        // Removing the only element goes through clear, which swaps back to the shared empty
        // arrays.
        if (oldSize > 1) {
            int newSize = oldSize - 1;
            int[] oldHashes = this.hashes;
            int length = oldHashes.length;

            // Shrink the backing arrays when they have become much larger than needed
            if (length > 8 && oldSize < oldHashes.length / 3) {
                int capacity = oldSize > 8 ? oldSize + (oldSize >> 1) : 8;
                this.hashes = new int[capacity];
                this.values = new Object[capacity];
                if (index > 0) {
                    lk.T(0, index, 6, oldHashes, this.hashes);
                    lk.V(oldValues, this.values, 0, index, 6);
                }
                if (index < newSize) {
                    int next = index + 1;
                    lk.Q(index, next, oldSize, oldHashes, this.hashes);
                    lk.S(oldValues, this.values, index, next, oldSize);
                }
            } else {
                if (index < newSize) {
                    int next = index + 1;
                    lk.Q(index, next, oldSize, oldHashes, oldHashes);
                    Object[] currentValues = this.values;
                    lk.S(currentValues, currentValues, index, next, oldSize);
                }
                // The freed last slot is set to null so the set no longer refers to the removed
                // object.
                this.values[newSize] = null;
            }

            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            this.size = newSize;
        } else {
            clear();
        }
        return removed;
    }

    @Override
    public boolean add(E e) {
        int index;
        int hashCode;
        int oldSize = this.size;
        if (e == null) {
            index = co3.D(this, null, 0);
            hashCode = 0;
        } else {
            hashCode = e.hashCode();
            index = co3.D(this, e, hashCode);
        }
        // An element already present leaves the set unchanged.
        if (index >= 0) {
            return false;
        }
        int insertAt = ~index;
        int[] oldHashes = this.hashes;
        // Growth when full: up to 3 elements gives 4 slots, 4 to 7 gives 8, and from 8 up the size
        // grows by half, so 12 becomes 18.
        if (oldSize >= oldHashes.length) {
            int capacity = 4;
            if (oldSize >= 8) {
                capacity = (oldSize >> 1) + oldSize;
            } else if (oldSize >= 4) {
                capacity = 8;
            }
            Object[] oldValues = this.values;
            int[] newHashes = new int[capacity];
            this.hashes = newHashes;
            this.values = new Object[capacity];
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            if (newHashes.length != 0) {
                lk.T(0, oldHashes.length, 6, oldHashes, newHashes);
                lk.V(oldValues, this.values, 0, oldValues.length, 6);
            }
        }
        // Entries at insertAt and after move one slot right to open the slot for the new element.
        if (insertAt < oldSize) {
            int[] currentHashes = this.hashes;
            int next = insertAt + 1;
            lk.Q(next, insertAt, oldSize, currentHashes, currentHashes);
            Object[] currentValues = this.values;
            lk.S(currentValues, currentValues, next, insertAt, oldSize);
        }
        int currentSize = this.size;
        // The insert happens only if size is still the value read at the start and the slot lies
        // inside the array; otherwise add throws.
        if (oldSize == currentSize) {
            int[] currentHashes = this.hashes;
            if (insertAt < currentHashes.length) {
                currentHashes[insertAt] = hashCode;
                this.values[insertAt] = e;
                this.size = currentSize + 1;
                return true;
            }
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        int oldSize = this.size;
        int required = collection.size() + oldSize;
        int currentSize = this.size;
        int[] oldHashes = this.hashes;
        int length = oldHashes.length;
        boolean changed = false;
        // Grows at most once, to exactly the old size plus the incoming count, so the add calls
        // below need not grow again unless the size changes. Duplicates still go through add and
        // are rejected there.
        if (length < required) {
            Object[] oldValues = this.values;
            this.hashes = new int[required];
            this.values = new Object[required];
            if (currentSize > 0) {
                lk.T(0, currentSize, 6, oldHashes, this.hashes);
                lk.V(oldValues, this.values, 0, this.size, 6);
            }
        }
        if (this.size != currentSize) {
            throw new ConcurrentModificationException();
        }
        Iterator<? extends E> it = collection.iterator();
        while (it.hasNext()) {
            changed |= add(it.next());
        }
        return changed;
    }

    @Override
    public void clear() {
        // Clearing switches to the shared empty arrays rather than nulling the old ones.
        if (this.size != 0) {
            this.hashes = vf2.o;
            this.values = vf2.q;
            this.size = 0;
        }
        if (this.size != 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean contains(Object obj) {
        return (obj == null ? co3.D(this, null, 0) : co3.D(this, obj, obj.hashCode())) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Set with the same size that contains each stored value counts as equal. A
        // NullPointerException or ClassCastException thrown by the other set's contains gives
        // false.
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        if (this.size != set.size()) {
            return false;
        }
        try {
            int count = this.size;
            for (int i = 0; i < count; i++) {
                if (!set.contains(this.values[i])) {
                    return false;
                }
            }
            return true;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The sum of stored hashes, with null counted as 0, matches the Set contract's sum of
        // element hash codes.
        int[] currentHashes = this.hashes;
        int count = this.size;
        int result = 0;
        for (int i = 0; i < count; i++) {
            result += currentHashes[i];
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public Iterator<E> iterator() {
        return new bk(this);
    }

    @Override
    public boolean remove(Object obj) {
        int index;
        if (obj == null) {
            index = co3.D(this, null, 0);
        } else {
            index = co3.D(this, obj, obj.hashCode());
        }
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            changed |= remove(it.next());
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        // Walks from the end so that the left shift in removeAt never moves an unvisited entry
        // into an index already passed.
        for (int i = this.size - 1; -1 < i; i--) {
            // An entry is removed when ry.C0 returns false for it and the given collection.
            if (!ry.C0(collection, this.values[i])) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Object[] toArray() {
        Object[] currentValues = this.values;
        int length = this.size;
        aw3.u(length, currentValues.length);
        // Only the first size values are copied, so unused slots never reach the caller.
        return Arrays.copyOfRange(currentValues, 0, length);
    }

    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // The StringBuilder is presized at 14 characters per element.
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        int count = this.size;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = this.values[i];
            // A set that contains itself prints "(this Set)" instead of recursing without end.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // A shorter array is replaced by a new one of the same component type. A longer one gets
        // null just after the last element, as the Collection contract asks.
        if (array.length < this.size) {
            array = (T[]) ((Object[]) Array.newInstance(array.getClass().getComponentType(), this.size));
        } else if (array.length > this.size) {
            array[this.size] = null;
        }
        lk.S(this.values, array, 0, 0, this.size);
        return array;
    }
}
