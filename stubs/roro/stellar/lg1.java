// R8 name for foundation's LazyItemScopeImpl.
package roro.stellar;

public final class lg1 {
}
