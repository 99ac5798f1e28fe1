/*
 * Watches a directory for moves and deletions and tells registered listeners when base.apk or the
 * directory itself goes away. The watch stops at the first such event. Callers add listeners and
 * must call startWatching themselves. eventToString turns an event mask into flag names for the
 * log.
 */
package roro.stellar.server

import android.os.FileObserver
import android.util.Log

class ApkChangedObserver(
    val path: String
) : FileObserver(path, FileObserver.MOVED_FROM or FileObserver.DELETE or FileObserver.DELETE_SELF) {

    /**
     * A set, so adding the same listener again returns false and it is still called once per
     * change.
     */
    private val listeners = mutableSetOf<ApkChangedListener>()

    override fun onEvent(event: Int, path: String?) {
        Log.d("StellarServer", "事件: ${eventToString(event)} $path")
        // 0x8000: inotify IN_IGNORED, the watch was removed
        val isIgnored = event and 0x8000 != 0
        if (isIgnored) return
        // FileObserver passes a null path for events on the watched directory itself, such as
        // DELETE_SELF.
        if (path == "base.apk" || path == null) {
            val apkDeleted = (event and FileObserver.MOVED_FROM != 0
                    || event and FileObserver.DELETE != 0
                    || event and FileObserver.DELETE_SELF != 0)
            if (apkDeleted) {
                // Stopping first means later events in the same burst notify no one. The listeners
                // are copied to a list so a listener may add another without breaking the loop.
                stopWatching()
                //发现 base.apk 有变化
                listeners.toList().forEach { listener ->
                    listener.onApkChanged()
                }
            }
        }
    }

    override fun startWatching() {
        super.startWatching()
        Log.d("StellarServer", "开始监听 $path")
    }

    override fun stopWatching() {
        super.stopWatching()
        Log.d("StellarServer", "停止监听 $path")
    }


    fun addListener(listener: ApkChangedListener): Boolean {
        return listeners.add(listener)
    }
}

fun eventToString(event: Int): String {
    val names = listOf(
        FileObserver.ACCESS to "ACCESS", FileObserver.MODIFY to "MODIFY", FileObserver.ATTRIB to "ATTRIB",
        FileObserver.CLOSE_WRITE to "CLOSE_WRITE", FileObserver.CLOSE_NOWRITE to "CLOSE_NOWRITE",
        FileObserver.OPEN to "OPEN", FileObserver.MOVED_FROM to "MOVED_FROM", FileObserver.MOVED_TO to "MOVED_TO",
        FileObserver.CREATE to "CREATE", FileObserver.DELETE to "DELETE", FileObserver.DELETE_SELF to "DELETE_SELF",
        FileObserver.MOVE_SELF to "MOVE_SELF"
    )
    // For example, MODIFY or DELETE gives "MODIFY|DELETE", while 0x8000 matches no listed flag and
    // falls back to "32768".
    return names.filter { event and it.first != 0 }.joinToString("|") { it.second }.ifEmpty { event.toString() }
}
