// Invented name for Compose's Updater (set, reconcile) and string resources, called from Java.
package roro.stellar;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeHelpers {
    /** Updater.set: writes the value into the node when it is new or changed. */
    public static void setNodeValue(Object value, UiComposer composer, Function2 setter) {
        if (composer.composer.getInserting() || !Intrinsics.areEqual(composer.composer.rememberedValue(), value)) {
            composer.composer.updateRememberedValue(value);
            composer.composer.apply(value, setter);
        }
    }

    public static void setKeyHash(UiComposer composer, Integer keyHash, Function2 setter) {
        setNodeValue(keyHash, composer, setter);
    }

    /** Updater.reconcile: runs the hook on the node. */
    public static void applyUpdate(UiComposer composer, Function1 hook) {
        composer.composer.apply(kotlin.Unit.INSTANCE, (Function2<Object, kotlin.Unit, kotlin.Unit>) (node, unit) -> {
            hook.invoke(node);
            return kotlin.Unit.INSTANCE;
        });
    }

    public static String stringResource(int id, UiComposer composer) {
        return StringResources_androidKt.stringResource(id, composer.composer, 0);
    }

    public static String formattedString(int id, Object[] args, UiComposer composer) {
        return StringResources_androidKt.stringResource(id, args, composer.composer, 0);
    }
}
