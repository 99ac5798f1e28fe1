// Invented name for androidx.compose.runtime.Updater's set and reconcile (mangled, so written out) and
// androidx.compose.ui.res.stringResource.
package roro.stellar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function2;

public final class ComposeSupport {
    public static void set(Object value, UiComposer composer, Function2 setter) {
        Composer c = composer.composer;
        if (c.getInserting() || !java.util.Objects.equals(c.rememberedValue(), value)) {
            c.updateRememberedValue(value);
            c.apply(value, setter);
        }
    }

    public static void setKeyHash(UiComposer composer, int hash, Function2 setter) {
        set(hash, composer, setter);
    }

    /** Compose 1.7 has no node hook to run (NodeSetters.attach). */
    public static void runHook(UiComposer composer, Object hook) {
    }

    public static String stringResource(int id, UiComposer composer) {
        return StringResources_androidKt.stringResource(id, composer.composer, 0);
    }
}
