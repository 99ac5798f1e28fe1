// Invented name for androidx.savedstate.SavedStateRegistry.
package roro.stellar;

public final class StateRegistry {
    public android.os.Bundle restored;
}
