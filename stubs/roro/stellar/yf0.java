// R8 name for androidx.compose.runtime.State (getValue).
package roro.stellar;

import androidx.compose.runtime.State;

public interface yf0 extends State<Object> {
}
