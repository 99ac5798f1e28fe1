package roro.stellar;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import roro.stellar.manager.MainActivity;
import roro.stellar.manager.ui.features.home.HomeScreenKt;

/** Page contents by kind. 8: home (first = NavHostController, second = DrawerState, third = Context). */
public final class CompositeLambda implements Function2<Composer, Integer, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CompositeLambda(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        HomeScreenKt.HomeScreen((MainActivity) third, composer, 0);
        return Unit.INSTANCE;
    }
}
