package roro.stellar;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/** A picker label (case 2): the value the map holds for the option. */
public final class MapLookup implements Function1 {
    public final int mode;
    public final Map map;

    public MapLookup(int mode, Map map) {
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final Object invoke(Object key) {
        return String.valueOf(map.get(key));
    }
}
