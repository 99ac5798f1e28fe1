// Invented name for androidx.core.splashscreen.SplashScreen.Impl (install() = installSplashScreen()).
package roro.stellar;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

public class BaseImeController {
    public final Activity activity;

    public BaseImeController(int kind, Activity activity) {
        this.activity = activity;
    }

    /**
     * kind is unused; installSplashScreen picks its own implementation.
     */
    public void install() {
        SplashScreen.Companion.installSplashScreen(activity);
    }
}
