package roro.stellar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A prompt button's click: hands the choice to the prompt's content callback as (allowed,
 * onetime). Kind 1 allows for good, kind 2 allows this time only.
 */
public final class ContentActionCallback implements Function0<Object> {
    public final int kind;
    public final Function2 content;

    public ContentActionCallback(int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke() {
        return content.invoke(true, kind == 2);
    }
}
