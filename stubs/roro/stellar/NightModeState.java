// Invented name for androidx.appcompat.app.AppCompatDelegate's static night-mode state
// (sDefaultNightMode, sActivityDelegatesLock, sActivityDelegates); the app has no AppCompat delegates.
package roro.stellar;

public final class NightModeState {
    public static int defaultNightMode = -100;
    public static final Object LOCK = new Object();
    public static final WeakRefSet activeDelegates = new WeakRefSet();
}
