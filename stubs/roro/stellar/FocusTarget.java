// Invented name for androidx.compose.ui.focus.FocusManager.
package roro.stellar;

public interface FocusTarget {
}
