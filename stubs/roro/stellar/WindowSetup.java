// Invented name for androidx.activity.EdgeToEdge (enable).
package roro.stellar;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

public final class WindowSetup {
    public static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
