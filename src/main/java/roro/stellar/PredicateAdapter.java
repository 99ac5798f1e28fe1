/*
 * Adapts a Kotlin Boolean-valued Function1 to java.util.function.Predicate, and test forwards each
 * value to matcher.
 */
package roro.stellar;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/** Kind 1: a Kotlin predicate as a java.util.function.Predicate. */
public final class PredicateAdapter implements Predicate<Object> {
    public final int kind;
    public final Function1<Object, Boolean> matcher;

    public PredicateAdapter(int kind, Function1<Object, Boolean> matcher) {
        this.kind = kind;
        this.matcher = matcher;
    }

    @Override
    public boolean test(Object value) {
        // The Boolean result is unboxed here, so a matcher that returns null throws
        // NullPointerException.
        return matcher.invoke(value);
    }
}
