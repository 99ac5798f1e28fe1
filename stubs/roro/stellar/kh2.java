// R8 name for androidx.compose.ui.geometry.Rect (a left, b top, c right, d bottom; j = translate by a packed Offset).
package roro.stellar;

public final class kh2 {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public kh2(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    public kh2 j(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        return new kh2(a + x, b + y, c + x, d + y);
    }
}
