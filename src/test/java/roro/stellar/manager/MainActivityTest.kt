package roro.stellar.manager

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Bundle
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.net.InetAddress
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import roro.stellar.manager.adb.AdbPairingService
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import roro.stellar.ServiceManager
import com.topjohnwu.superuser.Shell
import roro.stellar.device.StandInAdbd
import roro.stellar.device.StandInDevice
import java.net.ServerSocket
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import roro.stellar.server.bootstrap.ServerBootstrap
import android.os.Process
import roro.stellar.server.util.OsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import roro.stellar.Destination

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheFourPages() {
        for (destination in Destination.entries) {
            assertTrue(compose.onAllNodesWithText(destination.label).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun homeRootStartShowsTheServerRunning() {
        homeShowsNoServer()
        Shell.rooted = true
        compose.onNodeWithText(compose.activity.getString(R.string.home_start_root)).performClick()
        val version = compose.activity.getString(R.string.home_status_version, 103)
        val user = compose.activity.getString(R.string.home_status_user, OsUtils.uid.let { if (it == 0) "root" else it.toString() })
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText(version).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(compose.activity.getString(R.string.home_status_running)).assertExists()
        compose.onNodeWithText(user).assertExists()
        // The Application attached the manager to the server when the binder arrived.
        compose.waitUntil(10_000) {
            ServerBootstrap.service.clientManager.findClients(Process.myUid()).any { it.packageName == compose.activity.packageName }
        }
        Shell.rooted = null
    }

    @Test
    fun homeWirelessAdbStartShowsTheServerRunning() {
        homeShowsNoServer()
        // adbd runs in TCP/IP mode on a port of its own; the start moves it to the saved port.
        val adbPort = ServerSocket(0).use { it.localPort }
        val device = StandInAdbd()
        device.listen(adbPort)
        device.userAllows = true
        ShadowSystemProperties.override("service.adb.tcp.port", adbPort.toString())
        compose.onNodeWithText(compose.activity.getString(R.string.home_start_wireless_adb)).performClick()
        val version = compose.activity.getString(R.string.home_status_version, 103)
        compose.waitUntil(30_000) {
            // The starter's steps wait on the main looper, whose clock runs only when told to.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            StellarSettings.lastLaunchMethod == StellarSettings.LaunchMethod.ADB &&
                compose.onAllNodesWithText(version).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(compose.activity.getString(R.string.home_status_running)).assertExists()
    }

    @Test
    fun homeWirelessAdbStartPairsWithTheCodeFromTheNotificationAndShowsTheServerRunning() {
        homeShowsNoServer()
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Wireless debugging is on (adbd is not in TCP/IP mode) and has never seen the app's key; its pairing
        // dialog shows a code.
        ShadowSystemProperties.override("service.adb.tcp.port", "-1")
        // The saved TCP/IP port is one that no adbd of an earlier test listens on.
        StellarSettings.preferences!!.edit().putString("tcpip_port", ServerSocket(0).use { it.localPort }.toString()).commit()
        val device = StandInAdbd()
        val connectPort = ServerSocket(0).use { it.localPort }
        val pairingPort = ServerSocket(0).use { it.localPort }
        device.listenTls(connectPort)
        device.pairingCode = "482913"
        device.listenPairing(pairingPort)
        compose.onNodeWithText(compose.activity.getString(R.string.home_start_wireless_adb)).performClick()
        announce("_adb-tls-connect._tcp", connectPort)

        val pairingTitle = compose.activity.getString(R.string.wireless_debugging_pairing)
        waitFor { compose.onAllNodesWithText(pairingTitle).fetchSemanticsNodes().isNotEmpty() }
        // The starter screen shows the code that the device's pairing dialog shows.
        waitFor { compose.onAllNodesWithText("482913").fetchSemanticsNodes().isNotEmpty() }
        val start = shadowOf(compose.activity.application).nextStartedService
        assertEquals("start", start.action)
        val service = Robolectric.buildService(AdbPairingService::class.java, start).create().startCommand(0, 1).get()
        announce("_adb-tls-pairing._tcp", pairingPort)

        // A wrong code: the pairing step ends in error, and the notification takes a code again.
        reply(service, "111111")
        val invalid = compose.activity.getString(R.string.pairing_code_invalid)
        waitFor { compose.onAllNodesWithText(invalid).fetchSemanticsNodes().isNotEmpty() }
        reply(service, "482913")
        announce("_adb-tls-connect._tcp", connectPort)
        val version = compose.activity.getString(R.string.home_status_version, 103)
        waitFor {
            StellarSettings.lastLaunchMethod == StellarSettings.LaunchMethod.ADB &&
                compose.onAllNodesWithText(version).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(compose.activity.getString(R.string.home_status_running)).assertExists()
    }

    /** Types the code into the reply of the pairing notification's action. */
    private fun reply(service: AdbPairingService, code: String) {
        val manager = compose.activity.getSystemService(NotificationManager::class.java)!!
        lateinit var action: Notification.Action
        waitFor {
            shadowOf(manager).allNotifications.flatMap { it.actions.orEmpty().toList() }.firstOrNull()?.also { action = it } != null
        }
        manager.cancelAll()
        val intent = shadowOf(action.actionIntent).savedIntent
        RemoteInput.addResultsToIntent(action.remoteInputs, intent, Bundle().apply { putCharSequence("code", code) })
        service.onStartCommand(intent, 0, 2)
    }

    /** The device announces its service of this type on this port, as mDNS would. */
    private fun announce(type: String, port: Int) {
        val nsd = Shadow.extract<ShadowNsdManager>(compose.activity.getSystemService(NsdManager::class.java))
        waitFor { !nsd.getDiscoveryListeners(type).isNullOrEmpty() }
        val found = NsdServiceInfo().apply { serviceName = "adb-$port"; serviceType = type }
        nsd.getDiscoveryListeners(type)!!.last().onServiceFound(found)
        nsd.getResolveListeners(found)!!.last().onServiceResolved(NsdServiceInfo().apply {
            host = InetAddress.getLoopbackAddress()
            this.port = port
        })
    }

    private fun waitFor(condition: () -> Boolean) {
        compose.waitUntil(30_000) {
            // The starter's steps wait on the main looper, whose clock runs only when told to.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            condition()
        }
    }

    /** Home without a server, and the device's parts that start one in place. */
    private fun homeShowsNoServer() {
        compose.runOnUiThread { ServiceManager.onBinderReceived(null) }
        val notRunning = compose.activity.getString(R.string.home_status_not_running)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(notRunning).fetchSemanticsNodes().isNotEmpty() }
        System.setProperty("stellar.config", File.createTempFile("stellar", ".conf").path)
        StandInDevice.install(compose.activity)
    }

    @Test
    fun firstBackToastsAndSecondBackFinishes() {
        val activity = compose.activity
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(activity.isFinishing)
    }
}
