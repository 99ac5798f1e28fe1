// R8 name for androidx.compose.foundation.lazy.LazyItemScopeImpl.
package roro.stellar;

public class lg1 {
}
