// Invented name for androidx.core.splashscreen.SplashScreen.Impl31, a kind of Impl (BaseImeController).
package roro.stellar;

import android.app.Activity;

public final class ModernImeController extends BaseImeController {
    public ModernImeController(Activity activity) {
        super(31, activity);
    }
}
