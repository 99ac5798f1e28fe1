// Invented name for androidx.compose.ui.node.ComposeUiNode.Companion (the layout node's constructor and setters).
package roro.stellar;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NodeSetters {
    public static final Function0 constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setCompoundKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /** ApplyOnDeactivatedNodeAssertion of newer Compose UI; UI 1.7 has none, so it does nothing. */
    public static final Function1 attach = node -> kotlin.Unit.INSTANCE;
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
}
