// Invented name for androidx.compose.ui.node.ComposeUiNode.Companion's ApplyOnDeactivatedNodeAssertion (newer Compose UI).
package roro.stellar;

import kotlin.jvm.functions.Function1;

public final class NodeSetters {
    /** ApplyOnDeactivatedNodeAssertion of newer Compose UI; UI 1.7 has none, so it does nothing. */
    public static final Function1 attach = node -> kotlin.Unit.INSTANCE;
}
