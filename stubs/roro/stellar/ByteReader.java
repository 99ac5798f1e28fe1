// Invented name for a library byte reader (library internal; SwitchFunction 27).
package roro.stellar;

public interface ByteReader {
}
