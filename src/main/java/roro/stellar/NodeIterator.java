/*
 * Walks a LinkedMap's chain of entry nodes from its start node along next links. When told a node
 * is about to be removed, it adjusts its position so iteration can continue.
 */
package roro.stellar;

import java.util.Iterator;

public final class NodeIterator extends RemovalAware implements Iterator {
    public final LinkedMap head;
    /**
     * While true, next() reads head.start instead of following a link. It starts true and is set
     * again when the removed node had no predecessor.
     */
    public boolean atStart;
    public MapEntryNode current;

    public NodeIterator(LinkedMap head) {
        this.head = head;
        this.atStart = true;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.atStart) {
            if (this.head.start != null) {
                return true;
            }
            return false;
        }
        MapEntryNode node = this.current;
        if (node != null && node.next != null) {
            return true;
        }
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            this.current = this.head.start;
        } else {
            MapEntryNode node = this.current;
            this.current = node != null ? node.next : null;
        }
        // Returns null rather than throwing when stepping past the last node.
        return this.current;
    }

    @Override // roro.stellar.RemovalAware
    public final void beforeRemove(MapEntryNode node) {
        // Stepping back to the removed node's predecessor lets the next call resume after it. If
        // the removed node was first, atStart is reset so the next call re-reads head.start.
        if (node == this.current) {
            MapEntryNode removed = this.current;
            this.current = removed.previous;
            this.atStart = this.current == null;
        }
    }
}
