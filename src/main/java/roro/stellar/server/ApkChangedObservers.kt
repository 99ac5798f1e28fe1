/*
 * Keeps one started observer for each APK's parent directory and attaches every listener to it.
 * Several APKs in one directory share one watch.
 */
package roro.stellar.server

import java.io.File

object ApkChangedObservers {

    private val observers = mutableMapOf<String, ApkChangedObserver>()

    @JvmStatic
    fun start(
        apkPath: String,
        listener: ApkChangedListener
    ) {
        val apkFile = File(apkPath)
        // This throws if the path has no parent, such as a bare file name.
        val apkDir = apkFile.parent!!

        val observer = observers.getOrPut(apkDir) {
            ApkChangedObserver(apkDir).also { it.startWatching() }
        }

        observer.addListener(listener)
    }
}
