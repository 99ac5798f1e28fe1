package roro.stellar;

import roro.stellar.manager.MainActivity;

/** When the server's binder arrives, the main screen refreshes its home model. */
public final class MainBinderListener implements BinderReceiver {
    public final MainActivity activity;

    public MainBinderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBinderReceived() {
        activity.refreshViewModel();
    }
}
