/*
 * Checks the update flow of the settings page against a local StandInUpdateServer that serves a
 * release description and a 40,000-byte APK. A newer release shows its version and notes and, once
 * downloaded, is written under filesDir and handed to an ACTION_VIEW intent with the
 * package-archive type. A release that is not newer, or a source with nothing listening, ends in a
 * toast, and an HTTP error shows its status. ApkDownloader's flow is checked directly for rising
 * progress followed by the file. check redirects the preferred source to the server through a
 * system property before tapping the update check, and stop shuts the server and clears that
 * property after each test.
 */
package roro.stellar.manager.ui.features.settings

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import roro.stellar.Destination
import roro.stellar.manager.MainActivity
import roro.stellar.manager.R
import roro.stellar.manager.runComposeMainDispatcher
import roro.stellar.manager.util.update.ApkDownloader
import roro.stellar.manager.util.update.DownloadState
import roro.stellar.manager.util.update.UpdateUtils
import roro.stellar.update.StandInUpdateServer

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The APK bytes run 0, 1, 2 and wrap every 256, so a truncated or reordered download fails the
     * byte comparison; version code 100200 is treated as newer, as the first test's prompt shows.
     */
    private val server = StandInUpdateServer().apply {
        versionName = "2.0.0"
        versionCode = 100200
        notes = "修复若干问题"
        apk = ByteArray(40_000) { it.toByte() }
    }

    @Before
    fun unstickComposeMainDispatcher() = runComposeMainDispatcher()

    @After
    fun stop() {
        server.stop()
        // Clears the redirect so no later test in this JVM inherits the address.
        System.clearProperty(source.key)
    }

    /** The source the settings page checks, pointed at the stand-in (or at [address]). */
    private val source = UpdateUtils.getPreferredSource()

    /** Opens the settings page (unless it is open) and taps the update check. */
    private fun check(address: String = server.releaseUrl(), open: Boolean = true) {
        // The source is redirected by setting a system property, named by the source's key, to the
        // given address.
        System.setProperty(source.key, address)
        // open = false skips the navigation tap, for a second check while the settings page is
        // already shown.
        if (open) compose.onNodeWithText(Destination.SettingsPage.label, useUnmergedTree = true).performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.update_check)).performScrollTo().performClick()
    }

    /** Runs the main looper's posts while waiting. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition() }

    /**
     * Passes once any node shows the exact text.
     */
    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun newerReleaseIsDownloadedAndInstalled() {
        check()
        waitForText(compose.activity.getString(R.string.update_available, "2.0.0"))
        compose.onNodeWithText("修复若干问题").assertExists()
        compose.onNodeWithText(compose.activity.getString(R.string.update_download)).performClick()
        var intent: Intent? = null
        waitFor {
            // nextStartedActivity hands out each started intent once, so the first non-null one is
            // kept rather than read again on later rounds.
            intent = intent ?: shadowOf(compose.activity).nextStartedActivity
            intent != null
        }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals("application/vnd.android.package-archive", intent!!.type)
        // The file name is built from the version name: 2.0.0 gives download/stellar_2.0.0.apk,
        // and its bytes must equal what the server served.
        assertArrayEquals(server.apk, File(compose.activity.filesDir, "download/stellar_2.0.0.apk").readBytes())
        // The release notes are gone from the page once the download has been handed off.
        compose.onNodeWithText("修复若干问题").assertDoesNotExist()
    }

    @Test
    fun noNewerReleaseOrNoSourceIsToasted() {
        // 100160 is not treated as newer, so the check reports the app as up to date.
        server.versionCode = 100160
        check()
        waitFor { ShadowToast.getTextOfLatestToast() == compose.activity.getString(R.string.already_latest_version) }
        // Binds a free port and closes it at once, so nothing listens there and the check fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        check("http://127.0.0.1:$closedPort/release.json", open = false)
        waitFor { ShadowToast.getTextOfLatestToast() == compose.activity.getString(R.string.check_update_failed) }
    }

    @Test
    fun downloadReportsRisingProgressThenTheFile() {
        // Collects the whole flow on the test thread, downloading the server's APK into a.apk.
        val states = runBlocking { ApkDownloader.download(compose.activity, server.baseUrl() + "/stellar.apk", "a.apk").toList() }
        val progress = states.filterIsInstance<DownloadState.Progress>().map { it.progress }
        // More than one progress value, never decreasing and ending at 100; the last state is
        // Success with the exact bytes.
        assertTrue(progress.size > 1 && progress.zipWithNext().all { (a, b) -> a <= b } && progress.last() == 100)
        assertArrayEquals(server.apk, (states.last() as DownloadState.Success).file.readBytes())
    }

    @Test
    fun httpErrorShowsItsMessage() {
        // With no APK the server answers the download with 404, which the page shows inside the
        // download-failed message.
        server.apk = null
        check()
        waitForText(compose.activity.getString(R.string.update_available, "2.0.0"))
        compose.onNodeWithText(compose.activity.getString(R.string.update_download)).performClick()
        waitForText(compose.activity.getString(R.string.update_download_failed, "HTTP 404"))
    }
}
