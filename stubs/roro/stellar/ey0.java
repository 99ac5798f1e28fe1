// R8 name for kotlin.jvm.functions.Function0 (a() = invoke()).
package roro.stellar;

import kotlin.jvm.functions.Function0;

public interface ey0 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
