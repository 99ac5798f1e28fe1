// Invented name for androidx.compose.runtime.Composer (LogUi, StellarStatusContent): a wrapper, each method one call
// on the real composer, with the fields the code reads (inserting, compoundKeyHash or compoundKey) kept current.
package roro.stellar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function0;

public final class UiComposer {
    public final Composer composer;
    public boolean inserting;
    public long compoundKeyHash;
    public long compoundKey;

    public UiComposer(Composer composer) {
        this.composer = composer;
        refresh();
    }

    private void refresh() {
        inserting = composer.getInserting();
        // Zero-extended, so that Long.hashCode gives the runtime's int back.
        compoundKeyHash = composer.getCompoundKeyHash() & 0xFFFFFFFFL;
        compoundKey = compoundKeyHash;
    }

    public void startRestartGroup(int key) {
        composer.startRestartGroup(key);
        refresh();
    }

    public RestartScope endRestartGroup() {
        ScopeUpdateScope scope = composer.endRestartGroup();
        refresh();
        return scope == null ? null : new RestartScope(scope);
    }

    /** Compose 1.7 has no shouldExecute: the body runs when a parameter changed or the composer does not skip. */
    public boolean shouldExecute(int force, boolean changed) {
        return changed || force != 0 || !composer.getSkipping();
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
        refresh();
    }

    public Object consume(CompositionLocal local) {
        return composer.consume(local);
    }

    public CompositionLocalMap currentLocalMap() {
        return composer.getCurrentCompositionLocalMap();
    }

    public Object rememberedValue() {
        return composer.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        composer.updateRememberedValue(value);
    }

    public boolean changed(Object value) {
        return composer.changed(value);
    }

    public boolean changedInstance(Object value) {
        return composer.changedInstance(value);
    }

    public boolean changedFlag(boolean value) {
        return composer.changed(value);
    }

    public void startReplaceGroup(int key) {
        composer.startReplaceGroup(key);
        refresh();
    }

    /** true ends a node, false a replace group. */
    public void end(boolean node) {
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        refresh();
    }

    public void startReusableNode() {
        composer.startReusableNode();
        refresh();
    }

    public void createNode(Function0 factory) {
        composer.createNode(factory);
        refresh();
    }

    public void useNode() {
        composer.useNode();
        refresh();
    }

    public void skipGroup() {
        skipToGroupEnd();
    }

    public Object readLocal(CompositionLocal key) {
        return consume(key);
    }

    public CompositionLocalMap currentLocals() {
        return currentLocalMap();
    }

    public void startNode() {
        // Begins a reusable node, where Composer.startNode begins one that is never reused.
        startReusableNode();
    }

    public void startGroup(int key) {
        startReplaceGroup(key);
    }

    public void endGroup(boolean node) {
        end(node);
    }

    public void updateRemembered(Object value) {
        updateRememberedValue(value);
    }
}
