// Invented name for androidx.compose.runtime.Updater's reconcile (mangled; Compose 1.7 has no node hook to run).
package roro.stellar;

public final class ComposeSupport {
    /** Compose 1.7 has no node hook to run (NodeSetters.attach). */
    public static void runHook(UiComposer composer, Object hook) {
    }
}
