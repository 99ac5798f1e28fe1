/*
 * Fixed-capacity last-in, first-out store of reusable objects. acquire pops the object released
 * most recently, or returns null when the pool is empty. release pushes an object and silently
 * drops it when the pool is full. releaseUnique first scans for the same instance and throws if it
 * is already stored, then returns whether the object fit.
 */
package roro.stellar;

public class ObjectPool {

    public final Object[] pool;
    public int size = 0;

    public ObjectPool(int maxPoolSize) {
        // Zero or negative capacities are rejected, because the backing array must have room for
        // at least one object.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    public Object acquire() {
        int count = this.size;
        if (count <= 0) {
            return null;
        }
        int last = count - 1;
        Object[] items = this.pool;
        Object obj = items[last];
        // The vacated slot is cleared so the pool keeps no reference to an object it has handed
        // out.
        items[last] = null;
        this.size = count - 1;
        return obj;
    }

    public void release(Object entry) {
        int count = this.size;
        Object[] items = this.pool;
        if (count < items.length) {
            items[count] = entry;
            this.size = count + 1;
        }
    }

    public boolean releaseUnique(Object obj) {
        boolean found;
        int count = this.size;
        int index = 0;
        while (true) {
            // The scan checks identity over the filled slots only.
            if (index >= count) {
                found = false;
                break;
            }
            if (this.pool[index] == obj) {
                found = true;
                break;
            }
            index++;
        }
        if (found) {
            throw new IllegalStateException("Already in the pool!");
        }
        int current = this.size;
        Object[] items = this.pool;
        if (current >= items.length) {
            return false;
        }
        items[current] = obj;
        this.size = current + 1;
        return true;
    }

    /**
     * The no-argument form uses a capacity of 256.
     */
    public ObjectPool() {
        this.pool = new Object[256];
    }
}
