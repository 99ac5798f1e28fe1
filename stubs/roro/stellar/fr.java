// R8 name for the BringIntoView responder node (androidx.compose.foundation.relocation); Compose internal, not rebuilt.
package roro.stellar;

public abstract class fr {
    public d70 r;

    public static kh2 M0(fr requester, b12 child, u7 boundsProvider) {
        throw new UnsupportedOperationException("BringIntoViewResponderNode internal");
    }
}
