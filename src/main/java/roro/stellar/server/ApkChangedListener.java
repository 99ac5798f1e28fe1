/*
 * Callback with a single no-argument method, called when an APK change is reported.
 */
package roro.stellar.server;

public interface ApkChangedListener {

    void onApkChanged();
}
