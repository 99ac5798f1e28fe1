// Invented name for androidx.navigation.NavHostController.
package roro.stellar;

import androidx.navigation.NavHostController;

public final class Navigator {
    public final NavHostController controller;

    public Navigator(NavHostController controller) {
        this.controller = controller;
    }
}
