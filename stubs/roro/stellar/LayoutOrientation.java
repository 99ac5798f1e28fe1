// Invented name for androidx.compose.foundation.layout.LayoutOrientation.
package roro.stellar;

public enum LayoutOrientation {
    Horizontal,
    Vertical
}
