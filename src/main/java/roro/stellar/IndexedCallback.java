package roro.stellar;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

/** The boot-mode picker's per-mode check (case 12): no mode can be picked while the boot script is being installed or removed. */
public final class IndexedCallback implements Function1 {
    public final State enabledState;
    public final State rootState;
    public final State scriptState;
    public final int mode;

    public IndexedCallback(State enabledState, State rootState, State scriptState, int mode) {
        this.enabledState = enabledState;
        this.rootState = rootState;
        this.scriptState = scriptState;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object option) {
        return !Boolean.TRUE.equals(scriptState.getValue());
    }
}
