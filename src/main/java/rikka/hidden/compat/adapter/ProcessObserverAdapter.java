/*
 * Empty IProcessObserver binder stub, so a subclass overrides only the process events it cares
 * about, such as process death, foreground-state changes or process start. Every callback here
 * does nothing.
 */
package rikka.hidden.compat.adapter;

import android.app.IProcessObserver;

public class ProcessObserverAdapter extends IProcessObserver.Stub {

    @Override
    public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {}

    @Override
    public void onProcessDied(int pid, int uid) {}

    public void onProcessStateChanged(int pid, int uid, int procState) {}

    @Override
    public void onForegroundServicesChanged(int pid, int uid, int serviceTypes) {}

    @Override public void onProcessStarted(int pid, int processUid, int packageUid, String packageName, String processName) {}
}
