package roro.stellar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The prompt's deny button: hands (allowed = false, onetime) to the content callback. While
 * denyOnce holds, the denial is for this time only; a second denial soon after is kept.
 */
public final class ToggleActionCallback implements Function0<Object> {
    public final int kind;
    public final Function2 content;
    public final boolean denyOnce;

    public ToggleActionCallback(int kind, Function2 content, boolean denyOnce) {
        this.kind = kind;
        this.content = content;
        this.denyOnce = denyOnce;
    }

    @Override
    public Object invoke() {
        return content.invoke(false, denyOnce);
    }
}
