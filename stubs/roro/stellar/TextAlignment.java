// Invented name for androidx.compose.ui.text.style.TextAlign (a value class; 3 is Center).
package roro.stellar;

public final class TextAlignment {
    public final int value;

    public TextAlignment(int value) {
        this.value = value;
    }
}
