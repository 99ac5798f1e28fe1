// R8 name for the kotlin.collections Iterator over an Enumeration.
package roro.stellar;

import java.util.Enumeration;
import java.util.Iterator;

public final class ty implements Iterator {
    public final Enumeration enumeration;

    public ty(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override
    public Object next() {
        return enumeration.nextElement();
    }
}
