// Invented name for a string concatenation outlined by R8 (prefix + number).
package roro.stellar;

public final class Texts {
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
