/*
 * Java-facing helpers for Compose code. They expose three content lambdas taken once from
 * LogUiLambdasKt, remember a composable lambda under a key, and remember a scroll state and apply
 * horizontal scrolling. Each helper that composes unwraps UiComposer to its underlying Composer.
 */
package roro.stellar;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/** The log screen's composable singletons and the lambda and scroll helpers its code calls. */
public final class ComposeLambdas {
    public static final Function2 emptyStateContent = LogUiLambdasKt.getEmptyStateContent();
    public static final Function2 firstButtonContent = LogUiLambdasKt.getFirstButtonContent();
    public static final Function2 secondButtonContent = LogUiLambdasKt.getSecondButtonContent();

    public static Object composableLambda(int key, Object block, UiComposer composer) {
        // Remembered under key with tracking on, so the same lambda instance survives
        // recomposition.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer.composer, 0);
    }

    public static ScrollState rememberScrollPosition(UiComposer composer) {
        // Starts at scroll offset 0.
        return ScrollKt.rememberScrollState(0, composer.composer, 0, 1);
    }

    /** The boolean is reverseScrolling; the row scrolls. */
    public static Modifier scrollHorizontally(Modifier modifier, ScrollState state, boolean reverseScrolling) {
        // Always enabled, with the default fling behavior since null is passed.
        return ScrollKt.horizontalScroll(modifier, state, true, null, reverseScrolling);
    }
}
