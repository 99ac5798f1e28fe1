// Invented name for androidx.compose.runtime.Composer: hands on to the real composer, keeping the fields the code reads (inserting, compoundKey) current.
package roro.stellar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;

public final class UiComposer {
    public final Composer c;
    public boolean inserting;
    public long compoundKey;

    public UiComposer(Composer c) {
        this.c = c;
        refresh();
    }

    private void refresh() {
        inserting = c.getInserting();
        compoundKey = c.getCompoundKeyHash() & 0xFFFFFFFFL;
    }

    /** shouldExecute(flags, parametersChanged); on runtime 1.7 that is changed or not skipping. */
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return parametersChanged || !c.getSkipping();
    }

    public void skipGroup() {
        c.skipToGroupEnd();
    }

    public Object readLocal(CompositionLocal key) {
        return c.consume(key);
    }

    public CompositionLocalMap currentLocals() {
        return c.getCurrentCompositionLocalMap();
    }

    public void startNode() {
        c.startReusableNode();
        refresh();
    }

    public void createNode(Function0 factory) {
        c.createNode(factory);
    }

    public void useNode() {
        c.useNode();
    }

    public void startGroup(int key) {
        c.startReplaceGroup(key);
        refresh();
    }

    /** endGroup(true) closes a node, endGroup(false) a replace group. */
    public void endGroup(boolean node) {
        if (node) {
            c.endNode();
        } else {
            c.endReplaceGroup();
        }
        refresh();
    }

    public boolean changed(Object value) {
        return c.changed(value);
    }

    public boolean changedFlag(boolean value) {
        return c.changed(value);
    }

    public Object rememberedValue() {
        return c.rememberedValue();
    }

    public void updateRemembered(Object value) {
        c.updateRememberedValue(value);
    }
}
