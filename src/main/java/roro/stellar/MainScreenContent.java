/*
 * A Compose content function for MainActivity: when invoked with a composer, it draws the main
 * screen for the stored activity through AppUiKt.MainScreen and returns Unit.
 */
package roro.stellar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import roro.stellar.manager.MainActivity;

/** Kind 0: the root content of MainActivity, the main screen. */
public final class MainScreenContent implements Function2<Composer, Integer, Object> {
    public final MainActivity activity;
    public final int kind;

    public MainScreenContent(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        // The changed flags passed in are not forwarded, so MainScreen always gets 0.
        AppUiKt.MainScreen(activity, composer, 0);
        return Unit.INSTANCE;
    }
}
