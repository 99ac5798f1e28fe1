/*
 * A Compose content lambda written as a Function2 of Composer and changed flags; invoking it draws
 * the terminal screen and returns Unit.
 */
package roro.stellar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import roro.stellar.manager.ui.features.terminal.TerminalScreenKt;

/** Page contents by kind. 2: terminal (first = NavHostController). */
public final class SingleLambda implements Function2<Composer, Integer, Object> {
    public final Object first;
    public final int kind;

    public SingleLambda(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        // Passes 0 as the changed flags in place of the incoming value.
        TerminalScreenKt.TerminalScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
