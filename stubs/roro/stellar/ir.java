// R8 name for androidx.compose.foundation.gestures.BringIntoViewSpec.
package roro.stellar;

public interface ir {
}
