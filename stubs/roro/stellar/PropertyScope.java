// Invented name for a Compose scope that takes keyed values and has bounds (library internal; SwitchFunction 12).
package roro.stellar;

public interface PropertyScope {
    void set(Object key, int value);

    void set(Object key, float value);

    Bounds bounds();

    interface Bounds {
        long packed();
    }
}
