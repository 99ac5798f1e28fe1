// Invented name for androidx.compose.ui.node.ComposeUiNode.Companion's node constructor and setters.
package roro.stellar;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NodeProperties {
    public static final Function0 factory = ComposeUiNode.Companion.getConstructor();
    public static final Function2 measurePolicyUpdater = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 localMapUpdater = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 keyHashUpdater = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 modifierUpdater = ComposeUiNode.Companion.getSetModifier();
    /** The node hook of newer Compose versions; 1.7 has none (ComposeSupport.runHook skips it). */
    public static final Function1 nodeUpdater = null;
}
