// R8 name for androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider (a itemCount, b key, c contentType, d index of key, e Item).
package roro.stellar;

public interface hh1 {
    int a();

    Object b(int index);

    Object c(int index);

    int d(Object key);

    void e(int index, Object key, j30 composer, int changed);
}
