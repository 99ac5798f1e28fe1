// R8 name for androidx.compose.ui.geometry.Rect (j = translate by a packed Offset).
package roro.stellar;

import androidx.compose.ui.geometry.Rect;

public final class kh2 {
    public final Rect rect;

    public kh2(Rect rect) {
        this.rect = rect;
    }

    public kh2 j(long offset) {
        return new kh2(rect.translate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) offset)));
    }
}
