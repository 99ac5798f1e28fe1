// R8 name for kotlin.jvm.functions.Function0 giving a bounds Rect (kh2) or null.
package roro.stellar;

public interface u7 {
    Object a();
}
