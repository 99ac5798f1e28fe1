/*
 * Copies an app's logs to the clipboard and reports the result in a toast, after fetching them off
 * the main thread.
 */
package roro.stellar.manager.ui.features.apps

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import roro.stellar.manager.R
import roro.stellar.manager.compat.ClipboardUtils

internal suspend fun showAppLogs(context: Context, uid: Int) {
    // The binder query runs on the IO dispatcher, and withContext then returns to the caller's
    // context for the toasts and clipboard.
    val logs = withContext(Dispatchers.IO) { fetchAppLogs(uid) }
    when {
        // Null covers both an unreachable binder and a thrown error, and both show the not-running
        // message.
        logs == null ->
            Toast.makeText(
                context,
                context.getString(R.string.logs_app_not_running),
                Toast.LENGTH_LONG
            ).show()

        logs.isEmpty() ->
            Toast.makeText(
                context,
                context.getString(R.string.no_logs_to_copy),
                Toast.LENGTH_SHORT
            ).show()

        else -> {
            // Entries are joined with newlines, so three entries become one three-line text.
            val text = logs.joinToString("\n")
            ClipboardUtils.put(context, text)
            Toast.makeText(
                context,
                context.getString(R.string.logs_copied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
