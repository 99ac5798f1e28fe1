// R8 name for kotlinx.coroutines.CoroutineScope.
package roro.stellar;

import kotlinx.coroutines.CoroutineScope;

public interface r90 extends CoroutineScope {
}
