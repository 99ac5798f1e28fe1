// R8 name for androidx.compose.runtime.MutableState (getValue/setValue).
package roro.stellar;

import androidx.compose.runtime.MutableState;

public interface iw1 extends MutableState<Object>, a23 {
}
