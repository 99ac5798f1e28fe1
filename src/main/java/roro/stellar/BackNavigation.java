package roro.stellar;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The apps page's back action: back to the previous page. */
public final class BackNavigation implements Function0<Object> {
    public final NavHostController controller;

    public BackNavigation(NavHostController controller) {
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        controller.popBackStack();
        return Unit.INSTANCE;
    }
}
