// Invented name for androidx.compose.material3.DrawerState.
package roro.stellar;

import androidx.compose.material3.DrawerState;

public final class DrawerController {
    public final DrawerState state;

    public DrawerController(DrawerState state) {
        this.state = state;
    }
}
