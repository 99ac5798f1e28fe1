// R8 name for androidx.navigation.NavHostController (a() = previousBackStackEntry, b() = popBackStack).
package roro.stellar;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

public final class yx1 {
    public final NavHostController controller;

    public yx1(NavHostController controller) {
        this.controller = controller;
    }

    public NavBackStackEntry a() {
        return controller.getPreviousBackStackEntry();
    }

    public boolean b() {
        return controller.popBackStack();
    }
}
