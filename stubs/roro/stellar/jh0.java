// R8 name for kotlinx.coroutines.Dispatchers (a = Default).
package roro.stellar;

import kotlinx.coroutines.Dispatchers;

public final class jh0 {
    public static final od0 a = new od0(Dispatchers.getDefault());
}
