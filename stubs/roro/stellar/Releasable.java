// Invented name for a library handle that is released after use (SwitchFunction 15).
package roro.stellar;

public interface Releasable {
    void release();
}
