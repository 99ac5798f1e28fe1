/*
 * Bundles an editing session with its text, filter, gesture and input objects and an update
 * callback. submit runs a batch of edit commands through the session's processor and reports the
 * resulting TextValue.
 */
package roro.stellar;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class PopupConfig {
    public final EditSession session;
    public final TextSource textProvider;
    public final TextValue layoutHelper;
    public final boolean enabled;
    public final boolean singleLine;
    public final TextFilter filter;
    public final GestureState gesture;
    public final InputBridge inputBridge;
    public final CallbackSet callbacks;
    public final IndexedLambda defaultDispatcher;
    public final Function1 onUpdate;
    public final int mode;

    public PopupConfig(EditSession session, TextSource textProvider, TextValue layoutHelper, boolean enabled, boolean singleLine, TextFilter filter, GestureState gesture, InputBridge inputBridge, CallbackSet callbacks, Function1 onUpdate, int mode) {
        // defaultDispatcher is always ContextualHelper.DEFAULT_HANDLER, not a parameter.
        IndexedLambda dispatcher = ContextualHelper.DEFAULT_HANDLER;
        this.session = session;
        this.textProvider = textProvider;
        this.layoutHelper = layoutHelper;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.filter = filter;
        this.gesture = gesture;
        this.inputBridge = inputBridge;
        this.callbacks = callbacks;
        this.defaultDispatcher = dispatcher;
        this.onUpdate = onUpdate;
        this.mode = mode;
    }

    public final void submit(List list) {
        EditProcessor processor = this.session.processor;
        // The caller's list is copied, so inserting the finishing command leaves it unchanged.
        // FinishComposingCommand goes first, so it is applied before the given commands, and an
        // empty list yields just that one command.
        ArrayList commands = new ArrayList(list);
        commands.add(0, new FinishComposingCommand());
        TextValue value = processor.apply(commands);
        this.onUpdate.invoke(value);
    }
}
