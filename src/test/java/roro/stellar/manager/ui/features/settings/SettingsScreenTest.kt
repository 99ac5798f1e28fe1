package roro.stellar.manager.ui.features.settings

import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.topjohnwu.superuser.Shell
import java.io.File
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Enumeration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import roro.stellar.Destination
import roro.stellar.ServiceManager
import roro.stellar.device.AppProcess
import roro.stellar.manager.MainActivity
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.StellarSettings.BootMode
import roro.stellar.manager.db.AppDatabase

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val tmp = TemporaryFolder()

    private fun string(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    private fun node(id: Int): SemanticsNodeInteraction = compose.onNodeWithText(string(id)).performScrollTo()

    private fun role(role: Role) = SemanticsMatcher.expectValue(SemanticsProperties.Role, role)

    private fun shownSelected(id: Int) = compose.onAllNodes(hasText(string(id)) and isSelected()).fetchSemanticsNodes().isNotEmpty()

    /** Runs the main looper's posts (from the IO threads) while waiting. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun openSettings() {
        compose.onNodeWithText(Destination.SettingsPage.label, useUnmergedTree = true).performClick()
        waitFor { compose.onAllNodesWithText(string(R.string.boot_mode_title)).fetchSemanticsNodes().isNotEmpty() }
    }

    private lateinit var saved: Map<String, Any?>

    @Before
    fun keepSettings() {
        saved = StellarSettings.preferences!!.all.toMap()
    }

    /** The settings live as long as the process (StellarApplication opens them once): put them back. */
    @After
    fun restoreSettings() {
        Shell.rooted = null
        val editor = StellarSettings.preferences!!.edit().clear()
        for ((key, value) in saved) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
            }
        }
        editor.commit()
    }

    @Test
    fun sectionsShownAndSwitchesReachTheServer() {
        System.setProperty("stellar.config", File(tmp.root, "stellar.conf").path)
        ServiceManager.binder = null
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap")
        waitFor { ServiceManager.pingBinder() }
        openSettings()
        for (id in listOf(R.string.settings_tcpip_copy, R.string.settings_hide_background, R.string.settings_theme, R.string.settings_start_page)) {
            node(id).assertExists()
        }
        val config = AppDatabase.get(compose.activity).configDao()
        node(R.string.settings_daemon).performClick()
        waitFor { ServiceManager.isDaemonEnabled() && config.get("daemonEnabled") == "true" }
        node(R.string.settings_shizuku_compat).performClick()
        waitFor { ServiceManager.isShizukuCompatEnabled() && config.get("shizukuCompat") == "true" }
    }

    @Test
    fun scriptModeInstallsWithRootOnlyAndNoneRemoves() {
        val script = File(tmp.root, "service.d/stellar.sh")
        System.setProperty("stellar.boot_script", script.path)
        openSettings()
        Shell.rooted = false
        node(R.string.boot_mode_script).performClick()
        waitFor {
            ShadowToast.getTextOfLatestToast() == string(R.string.boot_script_install_failed, string(R.string.boot_script_no_root))
        }
        assertFalse(script.exists())
        assertEquals(BootMode.NONE, StellarSettings.getBootMode())

        Shell.rooted = true
        node(R.string.boot_mode_script).performClick()
        waitFor { StellarSettings.getBootMode() == BootMode.SCRIPT && shownSelected(R.string.boot_mode_script) }
        assertTrue(script.canExecute())
        node(R.string.boot_mode_none).performClick()
        waitFor { !script.exists() && StellarSettings.getBootMode() == BootMode.NONE }

        // BROADCAST enables the boot receiver.
        node(R.string.boot_mode_broadcast).performClick()
        waitFor { StellarSettings.getBootMode() == BootMode.BROADCAST }
        val receiver = ComponentName(compose.activity, BOOT_RECEIVER)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, compose.activity.packageManager.getComponentEnabledSetting(receiver))
    }

    @Test
    fun tcpipPortCheckedSavedAndCopied() {
        openSettings()
        val field = compose.onNode(hasSetTextAction()).performScrollTo()
        field.performTextClearance()
        field.performTextInput("70000")
        node(R.string.settings_tcpip_save).performClick()
        assertEquals(string(R.string.tcpip_port_invalid), ShadowToast.getTextOfLatestToast())
        field.performTextClearance()
        field.performTextInput("12345")
        node(R.string.settings_tcpip_save).performClick()
        assertEquals(string(R.string.tcpip_port_saved, "12345"), ShadowToast.getTextOfLatestToast())
        assertEquals("12345", StellarSettings.preferences!!.getString("tcpip_port", null))
        // This machine has no WLAN interface: the copy says so, then one is stood in.
        node(R.string.settings_tcpip_copy).performClick()
        assertEquals(string(R.string.tcpip_no_address), ShadowToast.getTextOfLatestToast())
        val wlan = mock(NetworkInterface::class.java)
        `when`(wlan.name).thenReturn("wlan0")
        `when`(wlan.isUp).thenReturn(true)
        `when`(wlan.inetAddresses).thenAnswer { Collections.enumeration(listOf(InetAddress.getByAddress(byteArrayOf(10, 0, 0, 7)))) }
        mockStatic(NetworkInterface::class.java).use {
            it.`when`<Enumeration<NetworkInterface>> { NetworkInterface.getNetworkInterfaces() }.thenAnswer { Collections.enumeration(listOf(wlan)) }
            node(R.string.settings_tcpip_copy).performClick()
        }
        val clipboard = compose.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("adb connect 10.0.0.7:12345", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun hideFromRecentsAndStartPageOnNextStart() {
        val task = ShadowAppTask.newInstance()
        shadowOf(compose.activity.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
        openSettings()
        node(R.string.settings_hide_background).performClick()
        assertTrue(shadowOf(task).isExcludedFromRecents)

        compose.onNode(hasText(Destination.SettingsPage.label) and role(Role.RadioButton)).performScrollTo().performClick()
        node(R.string.theme_dark).performClick()
        compose.onNode(hasText(Destination.Home.label) and role(Role.Tab)).performClick()
        waitFor { compose.onAllNodesWithText(string(R.string.boot_mode_title)).fetchSemanticsNodes().isEmpty() }
        // The next start opens on the settings page.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { compose.onAllNodesWithText(string(R.string.boot_mode_title)).fetchSemanticsNodes().isNotEmpty() }
        }
        assertEquals("dark", StellarSettings.preferences!!.getString("theme_mode", null))
    }
}
