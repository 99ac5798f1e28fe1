// Invented name for an R8 outline of Updater.set(compoundKeyHash) followed by Updater.reconcile.
package roro.stellar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NodeKeys {
    public static void updateKeyHash(int keyHash, UiComposer composer, Function2 setter, UiComposer composer2, Function1 hook) {
        ComposeHelpers.setKeyHash(composer, keyHash, setter);
        ComposeHelpers.applyUpdate(composer2, hook);
    }
}
