/*
 * Shows a row that starts an update check and, once a newer release is pending, a dialog to
 * download it. A tap on the row sets isCheckingUpdate and hands it to checkForUpdate, together
 * with pendingUpdate and showUpdateDialog. The dialog appears only while showUpdateDialog is true
 * and pendingUpdate is non-null. Its download button resets progress and error, then passes those
 * states to downloadUpdate.
 */
package roro.stellar.manager.ui.features.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import roro.stellar.manager.R
import roro.stellar.manager.util.update.AppUpdate
import roro.stellar.manager.util.update.UpdateSource

/** The settings page's update entry: a row that checks [source], the dialog of a newer release and its download. */
@Composable
fun UpdateEntry(source: UpdateSource) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pendingUpdate = remember { mutableStateOf<AppUpdate?>(null) }
    val showUpdateDialog = remember { mutableStateOf(false) }
    val isCheckingUpdate = remember { mutableStateOf(false) }
    // Progress is in percent, because the bar divides it by 100: a value of 37 draws as 0.37.
    val downloadProgress = remember { mutableIntStateOf(0) }
    val isDownloading = remember { mutableStateOf(false) }
    val downloadError = remember { mutableStateOf<String?>(null) }
    ListItem(
        headlineContent = { Text(stringResource(R.string.update_check)) },
        supportingContent = if (isCheckingUpdate.value) ({ Text(stringResource(R.string.update_checking)) }) else null,
        modifier = Modifier.clickable(enabled = !isCheckingUpdate.value) {
            // Set before launching, so the row is disabled at once and a second tap cannot start a
            // parallel check; nothing in this file clears it.
            isCheckingUpdate.value = true
            // Its toasts need the main thread.
            scope.launch(Dispatchers.Main) { checkForUpdate(source, context, pendingUpdate, showUpdateDialog, isCheckingUpdate) }
        },
    )
    // A local copy lets the null check smart-cast update for the dialog lambdas below.
    val update = pendingUpdate.value
    if (showUpdateDialog.value && update != null) {
        // While a download runs, outside taps and back do nothing, and both buttons are disabled.
        AlertDialog(
            onDismissRequest = { if (!isDownloading.value) showUpdateDialog.value = false },
            title = { Text(stringResource(R.string.update_available, update.versionName)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(update.body)
                    if (isDownloading.value) {
                        LinearProgressIndicator({ downloadProgress.intValue / 100f }, Modifier.fillMaxWidth())
                        Text(stringResource(R.string.update_downloading, downloadProgress.intValue))
                    }
                    // Shown only while non-null; each new download start clears it first.
                    downloadError.value?.let {
                        Text(stringResource(R.string.update_download_failed, it), color = MaterialTheme.colorScheme.error)
                    }
                }
            },
            confirmButton = {
                TextButton(enabled = !isDownloading.value, onClick = {
                    isDownloading.value = true
                    downloadError.value = null
                    downloadProgress.intValue = 0
                    scope.launch {
                        // Uses the URL of the update this dialog was built with.
                        downloadUpdate(context, update.downloadUrl, pendingUpdate, downloadProgress, isDownloading, showUpdateDialog, downloadError)
                    }
                }) { Text(stringResource(R.string.update_download)) }
            },
            dismissButton = {
                TextButton(enabled = !isDownloading.value, onClick = { showUpdateDialog.value = false }) {
                    // Later only hides the dialog; pendingUpdate keeps its value.
                    Text(stringResource(R.string.update_later))
                }
            },
        )
    }
}
