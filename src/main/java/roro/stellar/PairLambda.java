/*
 * Compose page content chosen by kind: 21 draws the apps screen, and any other kind draws the
 * settings screen with second as its Context.
 */
package roro.stellar;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import roro.stellar.manager.ui.features.apps.AppsScreenKt;
import roro.stellar.manager.ui.features.settings.SettingsScreenKt;

/** Page contents by kind. 21: apps (first = NavHostController, second = BackNavigation); 22: settings (second = Context). */
public final class PairLambda implements Function2<Composer, Integer, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        // Every kind other than 21 takes the settings branch, so second must then be a Context, or
        // the cast throws ClassCastException.
        if (kind == 21) {
            AppsScreenKt.AppsScreen(composer, 0);
        } else {
            SettingsScreenKt.SettingsScreen((Context) second, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
