/*
 * Plays the boot of the device through to the service start. setUp points stellar.config at a temp
 * file, installs StandInDevice, clears the binder and saves a free port as tcpip_port. Each test
 * switches the boot mode through applyBootMode the way the settings screen does. boot() then sends
 * ACTION_BOOT_COMPLETED, idles the main looper and runs the SelfStarterService that the receiver
 * started. runUntil polls, idling the main looper between checks, because the start's work is
 * posted there.
 */
package roro.stellar.manager.startup

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import roro.stellar.ServiceManager
import roro.stellar.device.StandInAdbd
import roro.stellar.device.StandInDevice
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.StellarSettings.BootMode
import roro.stellar.manager.startup.service.SelfStarterService
import roro.stellar.manager.ui.features.settings.BOOT_RECEIVER
import roro.stellar.manager.ui.features.settings.applyBootMode

/** The boot broadcast starts the service in BROADCAST mode, over ADB on the saved TCP/IP port (stand-in adbd). */
@RunWith(RobolectricTestRunner::class)
class BootStartTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A free port is picked per test instance. In a test that starts no StandInAdbd, nothing
     * listens on it.
     */
    private val adbPort = ServerSocket(0).use { it.localPort }

    @Before
    fun setUp() {
        System.setProperty("stellar.config", tmp.newFile("stellar.conf").path)
        StandInDevice.install(context)
        ServiceManager.binder = null
        // commit writes synchronously, so the port is saved before the boot reads it.
        StellarSettings.preferences!!.edit().putString("tcpip_port", adbPort.toString()).commit()
    }

    @After
    fun tearDown() {
        // Clearing the binder stops a server started by one test from counting as running in the
        // next.
        ServiceManager.binder = null
    }

    @Test
    fun bootInBroadcastModeStartsTheService() {
        val device = StandInAdbd()
        device.userAllows = true
        device.listen(adbPort)
        setBootMode(BootMode.BROADCAST)
        boot()
        // pingBinder turns true only after the server's binder has arrived through the ADB start.
        runUntil { ServiceManager.pingBinder() }
    }

    @Test
    fun bootInNoneModeStartsNothing() {
        setBootMode(BootMode.BROADCAST)
        // The previous mode passed in is then BROADCAST, so this tests a switch away from it, not
        // only the default.
        setBootMode(BootMode.NONE)
        // false from boot() means the receiver started no service.
        assertFalse(boot())
    }

    @Test
    fun aStartThatFailsShowsItsToast() {
        setBootMode(BootMode.BROADCAST)
        boot()
        runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.boot_start_cannot_connect, "127.0.0.1", adbPort), ShadowToast.getTextOfLatestToast())
    }

    /** As the settings screen switches the boot mode. */
    private fun setBootMode(mode: BootMode) {
        var applied = false
        // The saved mode is passed as the previous one. applyBootMode may finish later on
        // MainScope, so the callback sets a flag that runUntil waits on.
        applyBootMode(context, ComponentName(context, BOOT_RECEIVER), mode, StellarSettings.getBootMode(), MainScope()) { applied = true }
        runUntil { applied }
    }

    /** The device boots: the broadcast, and the service that its receiver starts (false: none). */
    private fun boot(): Boolean {
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Robolectric delivers the broadcast on the main looper, so the receiver runs only when
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).nextStartedService ?: return false
        // Robolectric only records a started service. The test builds the service from the
        // recorded intent and calls onStartCommand with startId 1.
        Robolectric.buildService(SelfStarterService::class.java, started).create().startCommand(0, 1)
        return true
    }

    private fun runUntil(condition: () -> Boolean) {
        // A 30-second wall-clock deadline applies. Once it passes, check throws
        // IllegalStateException("timed out").
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets the starter's background threads move on between two idles.
            Thread.sleep(20)
        }
    }
}
