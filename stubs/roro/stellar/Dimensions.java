// Invented name for a Compose dimension constant (library internal; SwitchFunction 0 reads it).
package roro.stellar;

public final class Dimensions {
    public static final float BASE = 1.0f;
}
