package roro.stellar;

import kotlin.jvm.functions.Function1;

/** Kind 8: true for the listener record that wraps listener. */
public final class ListenerMatcher implements Function1<Object, Boolean> {
    public final int kind;
    public final Object listener;

    public ListenerMatcher(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Boolean invoke(Object record) {
        return ((ListenerRecord) record).callback == listener;
    }
}
