// R8 name for androidx.compose.runtime.SlotReader.
package roro.stellar;

public class tx2 {
}
