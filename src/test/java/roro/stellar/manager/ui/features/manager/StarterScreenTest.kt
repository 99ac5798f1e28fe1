/*
 * Runs StarterViewModel inside StarterScreen on Compose's test clock. setUp gives it a temp
 * stellar.config and installs StandInDevice. The root tests set Shell.rooted. The wireless tests
 * drive the shadow NsdManager by hand: they wait for a discovery listener on
 * "_adb-tls-connect._tcp", report a found service and resolve it through its resolve listener.
 * runUntil advances Compose's clock and the main looper by 100 ms each round, because the view
 * model's steps wait on both. tearDown resets Shell.rooted and the binder for the next test.
 */
package roro.stellar.manager.ui.features.manager

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import java.net.InetAddress
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.topjohnwu.superuser.Shell
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roro.stellar.ServiceManager
import roro.stellar.device.StandInDevice
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.server.bootstrap.ServerBootstrap

@RunWith(RobolectricTestRunner::class)
class StarterScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        System.setProperty("stellar.config", tmp.newFile("stellar.conf").path)
        StandInDevice.install(context)
    }

    @After
    fun tearDown() {
        Shell.rooted = null
        ServiceManager.binder = null
    }

    @Test
    fun rootStartCompletesAndCloses() {
        Shell.rooted = true
        var closed = false
        // The root tests pass true as the second argument; the wireless tests below pass false.
        val viewModel = StarterViewModel(context, true, null, 0, false)
        compose.setContent { StarterScreen(viewModel) { closed = true } }

        // The test waits for the third step, and then checks the starter's exit line among the
        // output lines.
        runUntil { viewModel.steps.value[2].status == StepStatus.COMPLETED }
        assertEquals(true, "stellar_starter 正常退出" in viewModel.outputLines.value)
        // The close callback runs on its own after the start completes, so the test waits for it
        // as well.
        runUntil { closed }
        // distinct() leaving a single COMPLETED means that every step completed.
        assertEquals(listOf(StepStatus.COMPLETED), viewModel.steps.value.map { it.status }.distinct())
        assertEquals(StellarSettings.LaunchMethod.ROOT, StellarSettings.lastLaunchMethod)
        // The server runs in this process, so the binder the app received is ServerBootstrap's
        // service object itself.
        assertEquals(ServerBootstrap.service, ServiceManager.binder)
    }

    @Test
    fun withoutRootTheRootStepFailsAndRetryStartsAgain() {
        // With Shell.rooted false, the root check fails at the first step.
        Shell.rooted = false
        val viewModel = StarterViewModel(context, true, null, 0, false)
        compose.setContent { StarterScreen(viewModel) {} }

        val error = context.getString(R.string.root_permission_failed_check_authorization)
        runUntil { viewModel.errorMessage.value != null }
        assertEquals(error, viewModel.errorMessage.value)
        assertEquals(StepStatus.ERROR, viewModel.steps.value[0].status)
        // The error text appears in two places on the screen.
        compose.onAllNodesWithText(error).assertCountEquals(2)

        Shell.rooted = true
        // The Retry button can lie below the visible area, hence the scroll before the click.
        compose.onNodeWithText(context.getString(R.string.starter_retry)).performScrollTo().performClick()
        runUntil { viewModel.steps.value[2].status == StepStatus.COMPLETED }
        // A retry that succeeds clears the earlier error.
        assertEquals(null, viewModel.errorMessage.value)
    }

    @Test
    fun mdnsTakesOnlyThisDevicesPort() {
        val viewModel = StarterViewModel(context, false, null, 0, false)
        compose.setContent { StarterScreen(viewModel) {} }
        val nsd = Shadow.extract<ShadowNsdManager>(context.getSystemService(NsdManager::class.java))
        runUntil { !nsd.getDiscoveryListeners("_adb-tls-connect._tcp").isNullOrEmpty() }
        val discovery = nsd.getDiscoveryListeners("_adb-tls-connect._tcp")!!.single()
        for ((address, port) in listOf("192.0.2.1" to 40001, "127.0.0.1" to 40002)) {
            val found = NsdServiceInfo().apply { serviceName = "adb-$port"; serviceType = "_adb-tls-connect._tcp" }
            discovery.onServiceFound(found)
            nsd.getResolveListeners(found)!!.single().onServiceResolved(NsdServiceInfo().apply {
                host = InetAddress.getByName(address)
                this.port = port
            })
        }
        runUntil { viewModel.steps.value[0].status == StepStatus.COMPLETED }
        assertEquals(context.getString(R.string.port_available, 40002), viewModel.steps.value[0].description)
    }

    @Test
    fun anUnpairedPortWithoutNotificationPermissionWaitsForTheGrantThenStartsPairing() {
        val viewModel = StarterViewModel(context, false, null, 0, false)
        compose.setContent { StarterScreen(viewModel) {} }
        val nsd = Shadow.extract<ShadowNsdManager>(context.getSystemService(NsdManager::class.java))
        runUntil { !nsd.getDiscoveryListeners("_adb-tls-connect._tcp").isNullOrEmpty() }
        val found = NsdServiceInfo().apply { serviceName = "adb"; serviceType = "_adb-tls-connect._tcp" }
        nsd.getDiscoveryListeners("_adb-tls-connect._tcp")!!.single().onServiceFound(found)
        nsd.getResolveListeners(found)!!.single().onServiceResolved(NsdServiceInfo().apply {
            host = InetAddress.getLoopbackAddress()
            // A free port that nothing listens on: the app can't connect there with its key, so
            // the view model moves on to pairing.
            port = java.net.ServerSocket(0).use { it.localPort }
        })
        val pairing = context.getString(R.string.wireless_debugging_pairing)
        runUntil { viewModel.steps.value.any { it.title == pairing } }
        // This test grants no notification permission, so the third step asks for it. The view
        // model stops there, and no pairing service has been started yet.
        assertEquals(context.getString(R.string.grant_notification_permission), viewModel.steps.value[2].title)
        assertEquals(2, viewModel.currentStepIndex.value)
        assertEquals(null, shadowOf(context).nextStartedService)

        // Granting the permission completes step 2 and runs step 3. The pairing service is then
        // started with the action "start".
        viewModel.setNotificationPermission(true)
        runUntil { viewModel.steps.value[3].status == StepStatus.RUNNING }
        assertEquals(StepStatus.COMPLETED, viewModel.steps.value[2].status)
        assertEquals("start", shadowOf(context).nextStartedService.action)
    }

    @Test
    fun whenMdnsGivesUpTheUserTurnsOnWirelessDebuggingAndContinues() {
        // No service is ever announced here, so the discovery gives up once runUntil has advanced
        // the clocks far enough.
        val viewModel = StarterViewModel(context, false, null, 0, false)
        compose.setContent { StarterScreen(viewModel) {} }
        val enable = context.getString(R.string.enable_wireless_debugging)
        runUntil { viewModel.steps.value.any { it.title == enable } }
        // After giving up, the first step ends in WARNING and a step asking to enable wireless
        // debugging appears.
        assertEquals(StepStatus.WARNING, viewModel.steps.value[0].status)

        // Continue removes that extra step and runs the first step again.
        compose.onNodeWithText(context.getString(R.string.starter_continue)).performScrollTo().performClick()
        runUntil { viewModel.steps.value.none { it.title == enable } && viewModel.steps.value[0].status == StepStatus.RUNNING }
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances Compose's clock and the main looper by 100 ms each, then sleeps
            // 20 ms of real time for background threads. A 30-second wall-clock deadline applies.
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
