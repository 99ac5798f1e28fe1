// R8 name for the bounds provider handed to bringChildIntoView (androidx.compose.foundation.relocation).
package roro.stellar;

public interface u7 {
}
