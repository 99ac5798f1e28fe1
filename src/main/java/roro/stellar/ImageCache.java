/*
 * Caches bitmaps with headers by ks1 key and trims memory on request.
 */
package roro.stellar;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCache {

    ls1 get(ks1 key);

    void trimMemory(int level);

    void put(ks1 key, Bitmap bitmap, Map headers);
}
