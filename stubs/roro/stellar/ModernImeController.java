// Invented name for androidx.core.splashscreen.SplashScreen.Impl31 (install() = installSplashScreen()).
package roro.stellar;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

public final class ModernImeController {
    public final Activity activity;

    public ModernImeController(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        SplashScreen.Companion.installSplashScreen(activity);
    }
}
