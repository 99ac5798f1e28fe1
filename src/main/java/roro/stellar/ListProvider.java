/*
 * Acts as a keyed context element whose c call returns the wrapped j30 source's E list. Key
 * lookups and context merging are handed to helper functions.
 */
package roro.stellar;

import java.util.List;

public final class ListProvider implements e52, i90 {
    public final j30 source;
    /**
     * One shared instance serves as the key for every ListProvider, since getKey returns it.
     */
    public static final vh cache = new vh(16);

    public ListProvider(j30 source) {
        this.source = source;
    }


    @Override
    public final Object C(Object x, iy0 operation) {
        return operation.g(x, this);
    }



    @Override
    public final j90 getKey() {
        return cache;
    }

    @Override
    public final i90 B(j90 key) {
        return t32.r(this, key);
    }

    @Override
    public final k90 A(j90 key) {
        return t32.w(this, key);
    }

    @Override
    public final k90 P(k90 context) {
        return zr1.c0(this, context);
    }

    @Override
    public final List c(Integer position) {
        // position is ignored, so every index gets the same list.
        return source.E();
    }


}
