// Invented name for androidx.compose.ui.Alignment.Companion (the alignments the code reads as fields).
package roro.stellar;

import androidx.compose.ui.Alignment;

public final class Alignments {
    public static final Alignment.Horizontal centerHorizontal = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal startHorizontal = Alignment.Companion.getStart();
    public static final Alignment center = Alignment.Companion.getCenter();
    public static final Alignment boxAlignment = Alignment.Companion.getCenter();
    public static final Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
    public static final Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
}
