// Invented name for an empty default value (library internal).
package roro.stellar;

public final class Defaults {
    public static final Object EMPTY = new Object();
}
