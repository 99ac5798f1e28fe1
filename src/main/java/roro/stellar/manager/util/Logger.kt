package roro.stellar.manager.util

import android.util.Log

class Logger(@JvmField val tag: String) {
    companion object {
        /**
         * Shared instance using the app-wide default tag.
         */
        val LOGGER = Logger("StellarManager")
    }

    fun d(msg: String) {
        Log.d(tag, msg)
    }

    fun w(msg: String) {
        Log.w(tag, msg)
    }

    fun w(msg: String?, tr: Throwable?) {
        Log.w(tag, msg, tr)
    }

    fun e(msg: String) {
        Log.e(tag, msg)
    }

    fun e(msg: String?, tr: Throwable?) {
        Log.e(tag, msg, tr)
    }
}
