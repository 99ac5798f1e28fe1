/*
 * Builds the settings page as a scrolling column of cards, each one a Section. SettingsScreen
 * remembers all page state once, seeded from prefs, StellarSettings, AppUi and UpdateUtils, and a
 * one-time effect then refreshes the boot, daemon and compat values from the service. Each control
 * writes its own MutableState first, so the UI changes at once. It then hands the change to a
 * helper or action object, some of them launched in the screen's coroutine scope. The tcpip,
 * recents, theme and start-page states are typed Any? and cast back where they are read.
 */
package roro.stellar.manager.ui.features.settings

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import roro.stellar.ActionDispatcher
import roro.stellar.ActionRunnable
import roro.stellar.AppUi
import roro.stellar.InMemoryPreferences
import roro.stellar.LocalThemeColors
import roro.stellar.ModeSelectionContent
import roro.stellar.Picker
import roro.stellar.ServiceManager
import roro.stellar.StartPage
import roro.stellar.StateSetterAction
import roro.stellar.ThemeColors
import roro.stellar.ThemeMode
import roro.stellar.UiComposer
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.StellarSettings.BootMode
import roro.stellar.manager.util.update.UpdateUtils

/** The boot receiver that BROADCAST and ACCESSIBILITY enable (it comes with the boot start). */
const val BOOT_RECEIVER = "roro.stellar.manager.receiver.BootCompleteReceiver"

/** The settings page (PairLambda 22): boot start, daemon, compat mode, TCP/IP port, recents, theme and start page, update. */
@Composable
fun SettingsScreen(context: Context) {
    // When StellarSettings.preferences is null, a remembered InMemoryPreferences stands in, so the
    // reads below still return their defaults.
    val prefs = StellarSettings.preferences ?: remember { InMemoryPreferences() }
    val scope = rememberCoroutineScope()
    val componentName = remember { ComponentName(context, BOOT_RECEIVER) }
    val bootMode = remember { mutableStateOf(StellarSettings.getBootMode()) }
    // A null value means not checked yet; this state and hasRootPermission go both to
    // settingsScreenInitialLoad and to the boot section.
    val bootAdbStartAvailable = remember { mutableStateOf<Boolean?>(null) }
    val hasRootPermission = remember { mutableStateOf<Boolean?>(null) }
    val scriptActionInProgress = remember { mutableStateOf(false) }
    val bootMessage = remember { mutableStateOf<String?>(null) }
    val bootLog = remember { mutableStateOf<String?>(null) }
    val daemonEnabled = remember { mutableStateOf(false) }
    val shizukuCompatEnabled = remember { mutableStateOf(prefs.getBoolean("shizuku_compat_enabled", false)) }
    // These states are Any? but are read back with as Boolean or as String, so anything that
    // writes them must keep those types or the casts throw ClassCastException.
    val tcpipEnabled = remember { mutableStateOf<Any?>(prefs.getBoolean("tcpip_port_enabled", true)) }
    // The elvis keeps the value a String even if getString returns null, which the as String cast
    // in the text field needs.
    val tcpipPort = remember { mutableStateOf<Any?>(prefs.getString("tcpip_port", "") ?: "") }
    val hideBackground = remember { mutableStateOf<Any?>(prefs.getBoolean("hide_background", false)) }
    val themeMode = remember { mutableStateOf<Any?>(AppUi.themeModeState().value) }
    val startPage = remember { mutableStateOf<Any?>(AppUi.startPageState().value) }
    val isServiceRunning = remember { mutableStateOf(false) }
    val currentSource = remember { mutableStateOf(UpdateUtils.getPreferredSource()) }
    // Runs once while the screen stays composed, in this order: the initial load, then the daemon
    // read on IO, then the compat refresh back on the effect's own context.
    LaunchedEffect(Unit) {
        settingsScreenInitialLoad(
            context, componentName, scope, isServiceRunning, bootAdbStartAvailable, bootMode, hasRootPermission, currentSource
        )
        withContext(Dispatchers.IO) {
            // The binder is pinged again before each read, so a service lost in between leaves
            // that switch's state unchanged.
            if (pingBinderAlive()) daemonEnabled.value = ServiceManager.isDaemonEnabled()
        }
        if (pingBinderAlive()) refreshShizukuCompat(shizukuCompatEnabled)
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Section {
            // Colors come from the current MaterialTheme and are provided through LocalThemeColors
            // to the boot section only.
            val colors = ThemeColors(MaterialTheme.colorScheme)
            val section = ModeSelectionContent(
                context, componentName, null, bootAdbStartAvailable, hasRootPermission, scriptActionInProgress, bootMode,
                bootAdbStartAvailable, hasRootPermission, scriptActionInProgress, bootMessage, prefs, bootMessage, bootLog,
            )
            // The section is invoked by hand with the current composer wrapped in UiComposer,
            // inside the provider so it sees these colors.
            CompositionLocalProvider(LocalThemeColors.key provides colors) { section.invoke(UiComposer(currentComposer), 0) }
        }
        Section {
            // The switch state is set before the launched apply, so it flips at once; nothing here
            // turns it back if applyDaemonSetting fails.
            SwitchRow(stringResource(R.string.settings_daemon), daemonEnabled.value) {
                daemonEnabled.value = it
                scope.launch { applyDaemonSetting(context, it) }
            }
            SwitchRow(stringResource(R.string.settings_shizuku_compat), shizukuCompatEnabled.value) {
                shizukuCompatEnabled.value = it
                // The pref is written locally before saveShizukuCompat is launched, so it changes
                // whatever the later call does.
                savePreference("shizuku_compat_enabled", it)
                scope.launch { saveShizukuCompat(context, it) }
            }
        }
        Section {
            SwitchRow(stringResource(R.string.settings_tcpip_port), tcpipEnabled.value as Boolean) {
                // A new ActionDispatcher is built for each toggle, holding prefs and both tcpip
                // states.
                ActionDispatcher(context, prefs, tcpipEnabled, tcpipPort, 9).invoke(it)
            }
            // Each edit goes through StateSetterAction on tcpipPort; the text shown is read back
            // from that state.
            OutlinedTextField(
                tcpipPort.value as String, { StateSetterAction(tcpipPort, 15).invoke(it) },
                Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.settings_tcpip_port)) }, singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Save gets prefs and the port state; copy gets the port and enabled states.
                OutlinedButton({ ActionRunnable(context, prefs, tcpipPort, 10).invoke() }) { Text(stringResource(R.string.settings_tcpip_save)) }
                OutlinedButton({ ActionRunnable(context, tcpipPort, tcpipEnabled, 9).invoke() }) { Text(stringResource(R.string.settings_tcpip_copy)) }
            }
        }
        Section {
            SwitchRow(stringResource(R.string.settings_hide_background), hideBackground.value as Boolean) {
                setHideFromRecents(context, hideBackground, it)
            }
        }
        Section {
            // The when lists all three ThemeMode entries, so adding a mode breaks compilation here
            // until it gets a label.
            Choices(stringResource(R.string.settings_theme), ThemeMode.entries, themeMode.value, {
                stringResource(when (it) {
                    ThemeMode.SYSTEM -> R.string.theme_system
                    ThemeMode.LIGHT -> R.string.theme_light
                    ThemeMode.DARK -> R.string.theme_dark
                })
            }) { StateSetterAction(themeMode, 13).invoke(it) }
            Choices(stringResource(R.string.settings_start_page), StartPage.entries, startPage.value, {
                // first throws NoSuchElementException if no Destination route equals the page's
                // key, so every StartPage key needs a matching route.
                roro.stellar.Destination.entries.first { d -> d.route == it.key }.label
            }) { StateSetterAction(startPage, 14).invoke(it) }
        }
        // currentSource is read here, so a change of source recomposes UpdateEntry.
        Section { UpdateEntry(currentSource.value) }
    }
}

/**
 * A full-width card with 16dp padding and 8dp between its children.
 */
@Composable
private fun Section(content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row is toggleable and the Switch gets a null callback, so a tap anywhere on the
    // row calls onChange with the opposite of checked.
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        Switch(checked, null)
    }
}

/**
 * enabled defaults to true and no caller here passes it, so every picker on this page is enabled.
 */
@Composable
private fun <T> Choices(
    title: String,
    options: List<T>,
    selected: Any?,
    label: @Composable (T) -> String,
    enabled: Boolean = true,
    onSelect: (T) -> Unit,
) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    Picker(options, selected, label, { enabled }, onSelect = onSelect)
}

/** Keeps every task of the app out of recents, or not. */
private fun setHideFromRecents(context: Context, state: MutableState<Any?>, hide: Boolean) {
    // The state and the pref are set before the service lookup, so they are changed even if that
    // lookup throws.
    state.value = hide
    savePreference("hide_background", hide)
    // Only the tasks that appTasks lists at this moment are changed; !! throws if the
    // ActivityManager service is null.
    context.getSystemService(ActivityManager::class.java)!!.appTasks.forEach { it.setExcludeFromRecents(hide) }
}
