// Invented name for a library default value (library internal; SwitchFunction 13).
package roro.stellar;

public final class BaseValues {
    public static final int DEFAULT_INT = 0;
}
