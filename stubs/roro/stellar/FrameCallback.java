// Invented name for a frame callback (library internal).
package roro.stellar;

public interface FrameCallback {
}
