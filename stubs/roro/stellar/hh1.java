// R8 name for foundation's LazyLayoutItemProvider (a itemCount, b getKey, c getContentType, d getIndex, e Item).
package roro.stellar;

public interface hh1 {
    int a();

    Object b(int index);

    Object c(int index);

    int d(Object key);

    void e(int index, Object key, j30 composer, int changed);
}
