// Invented name for kotlin.jvm.functions.Function1.
package roro.stellar;

import kotlin.jvm.functions.Function1;

public interface Action extends Function1<Object, Object> {
}
