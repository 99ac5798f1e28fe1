// Invented name for androidx.savedstate.SavedStateRegistryController (restore).
package roro.stellar;

public final class StateRegistryController {
    public void restore(StateRegistry registry, android.os.Bundle state, androidx.compose.runtime.DisposableEffectScope scope, Object defaults) {
        // Only keeps the bundle and ignores scope and defaults, while a real SavedStateRegistry
        // throws when it is restored a second time.
        registry.restored = state;
    }
}
