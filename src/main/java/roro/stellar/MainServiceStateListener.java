package roro.stellar;

import roro.stellar.manager.MainActivity;

/** When the server's binder dies, the main screen refreshes its home model. */
public final class MainServiceStateListener implements BinderDeadListener {
    public final MainActivity activity;

    public MainServiceStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBinderDead() {
        activity.refreshViewModel();
    }
}
