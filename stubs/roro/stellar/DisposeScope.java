// Invented name for androidx.compose.runtime.DisposableEffectScope.
package roro.stellar;

public final class DisposeScope {
}
