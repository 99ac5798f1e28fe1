/*
 * Collects a download flow for the pending update's APK, mirrors progress and outcome into Compose
 * state, and launches installation on success.
 */
package roro.stellar.manager.ui.features.settings

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import roro.stellar.manager.util.update.ApkDownloader
import roro.stellar.manager.util.update.AppUpdate
import roro.stellar.manager.util.update.DownloadState

internal suspend fun downloadUpdate(
  context: Context,
  url: String,
  pendingUpdate: MutableState<AppUpdate?>,
  downloadProgress: MutableIntState,
  isDownloading: MutableState<Boolean>,
  showUpdateDialog: MutableState<Boolean>,
  downloadError: MutableState<String?>
) {
  // This throws if pendingUpdate is null. The file name embeds versionName, so 1.2 gives
  // stellar_1.2.apk.
  ApkDownloader.download(
    context,
    url,
    "stellar_${pendingUpdate.value!!.versionName}.apk"
  ).collect { state ->
    when (state) {
      is DownloadState.Progress -> downloadProgress.intValue = state.progress
      is DownloadState.Success -> {
        // Both flags are cleared before the installer is launched with the downloaded file.
        isDownloading.value = false
        showUpdateDialog.value = false
        ApkDownloader.installApk(context, state.file)
      }
      is DownloadState.Error -> {
        // The dialog flag is left as it is here; only the downloading flag and the error message
        // change.
        isDownloading.value = false
        downloadError.value = state.message
      }
    }
  }
}
