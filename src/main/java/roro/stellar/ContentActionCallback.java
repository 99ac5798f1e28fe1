package roro.stellar;

import kotlin.jvm.functions.Function2;

/**
 * A prompt button's click: hands the choice to the prompt's content callback as (allowed,
 * onetime). Kind 1 allows for good, kind 2 allows this time only.
 */
public final class ContentActionCallback implements LogAction {
    public final int kind;
    public final Function2 content;

    public ContentActionCallback(int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object get() {
        return content.invoke(true, kind == 2);
    }
}
