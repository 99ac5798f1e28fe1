/*
 * A growable int array used as a stack that also stores fixed-width records. pushOffsetTriple
 * writes three-int entries, which sortRange and swapEntries reorder, and pushQuad writes four-int
 * entries. size counts ints, not records, and growth doubles the backing array.
 */
package roro.stellar;

import java.util.Arrays;

public final class IntStack {
    public int[] data;
    public int size;

    public IntStack() {
        this.data = new int[10];
    }

    /**
     * Returns the top value, or defaultValue when the stack is empty.
     */
    public int peek(int defaultValue) {
        int top = this.size - 1;
        return top >= 0 ? this.data[top] : defaultValue;
    }

    /**
     * Requires a non-empty stack: with size 0 the index becomes -1 and the array access throws,
     * after size has already been set to -1.
     */
    public int pop() {
        int[] array = this.data;
        int i = this.size - 1;
        this.size = i;
        return array[i];
    }

    public void push(int value) {
        int[] array = this.data;
        int top = this.size;
        if (top >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }
        this.size = top + 1;
        array[top] = value;
    }

    /**
     * Stores (i + i3, i2 + i3, i3), so pushOffsetTriple(2, 5, 10) appends 12, 15, 10. The array
     * grows while fewer than four free slots remain.
     */
    public void pushOffsetTriple(int i, int i2, int i3) {
        int i4 = this.size;
        int[] array = this.data;
        if (i4 + 3 >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }
        int i5 = i4 + 1;
        array[i4] = i + i3;
        int i6 = i5 + 1;
        array[i5] = i2 + i3;
        array[i6] = i3;
        this.size = i6 + 1;
    }

    public void pushQuad(int i, int i2, int i3, int i4) {
        int i5 = this.size;
        int[] array = this.data;
        if (i5 + 4 >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }
        int i6 = i5 + 1;
        array[i5] = i;
        int i7 = i6 + 1;
        array[i6] = i2;
        int i8 = i7 + 1;
        array[i7] = i3;
        array[i8] = i4;
        this.size = i8 + 1;
    }

    // Quicksorts the triples in [start, end], using the triple at end as pivot.
    public void sortRange(int start, int end) {
        if (start < end) {
            // start and end are offsets of triple starts. i marks the last triple known to sort at
            // or before the pivot, and begins one triple before start.
            int i = start - 3;
            for (int i2 = start; i2 < end; i2 += 3) {
                int i3 = this.data[i2];
                int i4 = this.data[end];
                // Ordering is by the first int, then by the second; the third int just travels
                // with its triple.
                if (i3 < i4 || (i3 == i4 && this.data[i2 + 1] <= this.data[end + 1])) {
                    i += 3;
                    swapEntries(i, i2);
                }
            }
            // The pivot lands at i + 3 and is then in its final place, so the recursive calls
            // cover [start, i] and [i + 6, end].
            swapEntries(i + 3, end);
            sortRange(start, i);
            sortRange(i + 6, end);
        }
    }

    public void swapEntries(int i, int i2) {
        int i3 = this.data[i];
        int[] array = this.data;
        array[i] = array[i2];
        array[i2] = i3;
        int i4 = i + 1;
        int i5 = i2 + 1;
        int i6 = array[i4];
        array[i4] = array[i5];
        array[i5] = i6;
        int i7 = i + 2;
        int i8 = i2 + 2;
        int i9 = array[i7];
        array[i7] = array[i8];
        array[i8] = i9;
    }

    /**
     * capacity must be positive, because doubling a zero-length array leaves no room for push.
     */
    public IntStack(int capacity) {
        this.data = new int[capacity];
    }
}
