/*
 * Asks an update source for a newer build and routes the result into Compose state. A qualifying
 * update is stored and the dialog is opened; otherwise a toast reports the outcome.
 */
package roro.stellar.manager.ui.features.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import roro.stellar.manager.R
import roro.stellar.manager.util.update.AppUpdate
import roro.stellar.manager.util.update.UpdateSource
import roro.stellar.manager.util.update.UpdateUtils

internal suspend fun checkForUpdate(
  source: UpdateSource,
  context: Context,
  pendingUpdate: MutableState<AppUpdate?>,
  showUpdateDialog: MutableState<Boolean>,
  isCheckingUpdate: MutableState<Boolean>
) {
  try {
    val update = UpdateUtils.checkUpdate(source)
    // Only a versionCode above 100160 counts as newer. A null result takes the same already-latest
    // toast path.
    if (update != null && update.versionCode > 100160) {
      pendingUpdate.value = update
      showUpdateDialog.value = true
    } else {
      Toast.makeText(
        context,
        context.getString(R.string.already_latest_version),
        Toast.LENGTH_SHORT
      ).show()
    }
  } catch (_: Exception) {
    // Any exception from the check is caught and shown as a generic failure toast.
    Toast.makeText(
      context,
      context.getString(R.string.check_update_failed),
      Toast.LENGTH_SHORT
    ).show()
  } finally {
    // Runs on every path, including failures, so the checking flag is always cleared.
    isCheckingUpdate.value = false
  }
}
