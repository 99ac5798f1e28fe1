/*
 * A tree element whose entries map keeps insertion order, since LinkedHashMap iterates in the
 * order keys were first added.
 */
package roro.stellar;

import java.util.LinkedHashMap;

public final class OrderedStringMap extends TreeElement {
    public final LinkedHashMap entries = new LinkedHashMap();
}
