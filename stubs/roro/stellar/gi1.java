// R8 name for foundation's LazyListIntervalContent: per item a key, a content type and a content (Function2 of j30 and changed flags).
package roro.stellar;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class gi1 {
    public final List<Object> keys;
    public final List<Object> contentTypes;
    public final List<Function2> contents;

    public gi1(List<Object> keys, List<Object> contentTypes, List<Function2> contents) {
        this.keys = keys;
        this.contentTypes = contentTypes;
        this.contents = contents;
    }

    public Intervals Q() {
        return new Intervals(keys.size());
    }

    public Object R(int index) {
        return keys.get(index);
    }

    public Object M(int index) {
        return contentTypes.get(index);
    }

    public Function2 content(int index) {
        return contents.get(index);
    }

    /** The interval list; b is its item count. */
    public static final class Intervals {
        public final int b;

        Intervals(int count) {
            this.b = count;
        }
    }
}
