// R8 name for androidx.compose.runtime.Anchor.
package roro.stellar;

public class b7 {
}
