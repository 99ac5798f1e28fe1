/*
 * Pairs an owner with an integer index as an immutable reference.
 */
package roro.stellar;

public final class IndexedRef {
    public final IndexOwner owner;
    public final int index;

    public IndexedRef(IndexOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
