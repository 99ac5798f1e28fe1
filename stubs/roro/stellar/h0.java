// R8 name for androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap (d keys, b first index, c index of key); Compose internal, not rebuilt.
package roro.stellar;

public class h0 {
    public Object d;
    public int b;

    public h0(fa1 range, gi1 content) {
    }

    public int c(Object key) {
        throw new UnsupportedOperationException("NearestRangeKeyIndexMap internal");
    }
}
