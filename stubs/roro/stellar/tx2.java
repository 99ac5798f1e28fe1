// R8 name for the composer's SlotReader.
package roro.stellar;

public final class tx2 {
}
