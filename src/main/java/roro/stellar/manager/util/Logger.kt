/*
 * Sends each message both to Android logcat under the instance's tag and, through write, into the
 * app database's logs table so it can be read back later. LOGGER is a shared instance; other
 * instances can carry their own tag.
 */
package roro.stellar.manager.util

import android.util.Log
import roro.stellar.AppHolder
import roro.stellar.manager.db.AppDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Logger(@JvmField val tag: String) {
    companion object {
        @JvmField
        val LOGGER = Logger("StellarManager")
    }

    fun d(msg: String) {
        Log.d(tag, msg)
        write('D', msg, null)
    }

    fun w(msg: String) {
        Log.w(tag, msg)
        write('W', msg, null)
    }

    fun w(msg: String?, tr: Throwable?) {
        Log.w(tag, msg, tr)
        write('W', msg, tr)
    }

    fun e(msg: String) {
        Log.e(tag, msg)
        write('E', msg, null)
    }

    fun e(msg: String?, tr: Throwable?) {
        Log.e(tag, msg, tr)
        write('E', msg, tr)
    }

    // One row of the logs table per line, in the logcat form the log viewer reads.
    private fun write(level: Char, msg: String?, tr: Throwable?) {
        // While AppHolder.application is null, the message reaches logcat only and nothing is
        // stored.
        val app = AppHolder.application ?: return
        val time = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        AppDatabase.get(app).logDao().insert("$time $level/$tag: $msg" + (tr?.let { ": $it" } ?: ""))
    }
}
