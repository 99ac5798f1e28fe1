// R8 name for androidx.compose.ui.layout.LayoutCoordinates.
package roro.stellar;

public interface b12 {
}
