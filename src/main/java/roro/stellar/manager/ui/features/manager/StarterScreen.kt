package roro.stellar.manager.ui.features.manager

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import roro.stellar.manager.R
import roro.stellar.manager.adb.AdbInvalidPairingCodeException
import roro.stellar.manager.adb.AdbPairingService

/** Shows the start steps, the starter's output and the error; closes itself after success. */
@Composable
fun StarterScreen(viewModel: StarterViewModel, onClose: () -> Unit) {
    val steps = viewModel.steps.collectAsState()
    val currentStepIndex = viewModel.currentStepIndex.collectAsState()
    val isCompleted = viewModel.isCompleted.collectAsState()
    val errorMessage = viewModel.errorMessage.collectAsState()
    val outputLines = viewModel.outputLines.collectAsState()
    val scrollState = rememberScrollState()
    val logVisible = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val pairingCodeValue = remember { mutableStateOf<String?>(null) }
    val showPairingCodeDialog = remember { mutableStateOf(false) }
    val pairingTitle = stringResource(R.string.wireless_debugging_pairing)
    val notificationTitle = stringResource(R.string.grant_notification_permission)
    val notificationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.setNotificationPermission(it)
        if (!it) Toast.makeText(context, R.string.notification_permission_denied, Toast.LENGTH_LONG).show()
    }
    val pairing = steps.value.any { it.title == pairingTitle && it.status == StepStatus.RUNNING }

    LaunchedEffect(currentStepIndex.value) {
        starterScreenScrollEffect(scrollState, currentStepIndex)
    }
    LaunchedEffect(isCompleted.value) {
        starterScreenAutoCloseEffect(onClose, isCompleted, steps, errorMessage)
    }
    LaunchedEffect(pairing) {
        if (pairing) starterScreenPairingCodeEffect(context, pairingCodeValue, showPairingCodeDialog)
    }
    LaunchedEffect(viewModel) {
        // The pairing service's outcome: the start goes on, or the pairing step shows why it failed.
        AdbPairingService.result.collect { result ->
            val index = viewModel.steps.value.indexOfFirst { it.title == pairingTitle }
            if (index >= 0 && result is Int) viewModel.continueAfterSetup()
            if (index >= 0 && result is Throwable) {
                viewModel.updateStep(index, StepStatus.ERROR,
                    if (result is AdbInvalidPairingCodeException) context.getString(R.string.pairing_code_invalid)
                    else context.getString(R.string.error_connection_failed, result.message ?: ""))
            }
        }
    }
    LaunchedEffect(outputLines.value.isNotEmpty()) {
        if (outputLines.value.isNotEmpty()) starterScreenLogRevealEffect(scrollState, steps, logVisible)
    }
    LaunchedEffect(isCompleted.value || errorMessage.value != null) {
        if (isCompleted.value || errorMessage.value != null) starterScreenLogRevealFinalEffect(scrollState, steps, logVisible)
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.starter_title), style = MaterialTheme.typography.headlineSmall)
        steps.value.forEachIndexed { index, step ->
            val visible = remember(index) { mutableStateOf(false) }
            LaunchedEffect(index) {
                starterScreenStepVisibilityEffect(index, visible)
            }
            AnimatedVisibility(visible = visible.value) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    StepRow(step)
                    // A step that waits for the user (wireless debugging turned on) goes on from here.
                    if (step.needsUserAction) {
                        Button(onClick = {
                            if (step.title == notificationTitle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                viewModel.viewModelScope.launch { viewModel.runContinueAfterSetup() }
                            }
                        }) {
                            Text(stringResource(R.string.starter_continue))
                        }
                    }
                }
            }
        }
        errorMessage.value?.let { message ->
            Text(message, color = MaterialTheme.colorScheme.error)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { viewModel.retry() }) {
                    Text(stringResource(R.string.starter_retry))
                }
                OutlinedButton(onClick = onClose) {
                    Text(stringResource(R.string.starter_close))
                }
            }
        }
        if (showPairingCodeDialog.value) {
            AlertDialog(
                onDismissRequest = { showPairingCodeDialog.value = false },
                title = { Text(stringResource(R.string.pairing_code_label)) },
                text = { Text(pairingCodeValue.value.orEmpty(), style = MaterialTheme.typography.headlineMedium) },
                confirmButton = {
                    TextButton(onClick = { showPairingCodeDialog.value = false }) {
                        Text(stringResource(R.string.starter_close))
                    }
                }
            )
        }
        AnimatedVisibility(visible = logVisible.value) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(stringResource(R.string.starter_output), style = MaterialTheme.typography.titleSmall)
                    outputLines.value.forEach { line ->
                        Text(line, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

@Composable
private fun StepRow(step: StepData) {
    val (icon, tint) = when (step.status) {
        StepStatus.COMPLETED -> Icons.Filled.CheckCircle to MaterialTheme.colorScheme.primary
        StepStatus.WARNING -> Icons.Filled.Warning to MaterialTheme.colorScheme.tertiary
        StepStatus.ERROR -> Icons.Filled.Error to MaterialTheme.colorScheme.error
        StepStatus.RUNNING -> step.icon to MaterialTheme.colorScheme.primary
        StepStatus.PENDING -> step.icon to MaterialTheme.colorScheme.outline
    }
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = tint)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(step.title, style = MaterialTheme.typography.titleMedium)
                Text(step.description, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
