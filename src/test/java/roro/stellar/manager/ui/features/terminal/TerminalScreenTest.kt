/*
 * Exercises the terminal page through MainActivity. It checks the command list seeded on first
 * open and that adding, editing and deleting commands persist across activity recreation. It also
 * runs commands through a server process started in this JVM, covering output from both streams,
 * exit codes, interruption by stop, and the error shown when no binder has arrived. run stores a
 * single CLICK_EXECUTE command with saveCommands before the page opens, so that command is the
 * only entry to run. stored reads back what loadCommands returns as title and command pairs for
 * comparison with the UI.
 */
package roro.stellar.manager.ui.features.terminal

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roro.stellar.Destination
import roro.stellar.ServiceManager
import roro.stellar.device.AppProcess
import roro.stellar.manager.MainActivity
import roro.stellar.manager.R

@RunWith(RobolectricTestRunner::class)
class TerminalScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    /**
     * Each caller passes a text that appears only once the list has loaded, so the wait marks the
     * page as ready.
     */
    private fun openTerminal(shown: String) {
        compose.onNodeWithText(Destination.Terminal.label, useUnmergedTree = true).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * runBlocking reads the persisted list from the test thread so storage can be compared with
     * what the UI shows.
     */
    private fun stored() = runBlocking { loadCommands(compose.activity) }.map { it.title to it.command }

    @Test
    fun firstOpenSeedsDefaultsAndEditsSurviveRecreation() {
        openTerminal("以小窗启动应用")
        compose.onNodeWithText("禁用PadMs").assertExists()
        compose.onNodeWithText("开启小窗").assertExists()
        // The three defaults are stored as soon as the page first opens, in this order.
        assertEquals(listOf("禁用PadMs", "开启小窗", "以小窗启动应用"), stored().map { it.first })

        compose.onNodeWithText(text(R.string.terminal_add)).performClick()
        // Of the editable fields, index 0 is the title and index 1 the command.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("列出根目录")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("ls /")
        compose.onNodeWithText(text(R.string.terminal_save)).performClick()
        // Edit the second command, delete the first.
        compose.onAllNodesWithText(text(R.string.terminal_edit))[1].performClick()
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("settings put global enable_freeform_support 0")
        compose.onNodeWithText(text(R.string.terminal_save)).performClick()
        compose.onAllNodesWithText(text(R.string.terminal_delete))[0].performClick()
        val expected = listOf(
            "开启小窗" to "settings put global enable_freeform_support 0",
            "以小窗启动应用" to "am start -n {包名}/{Activity} -f 0x10000000 --windowingMode 5",
            "列出根目录" to "ls /"
        )
        // Polls the store until it matches rather than asserting once right after the taps.
        compose.waitUntil(10_000) { stored() == expected }

        // recreate rebuilds the activity, so what is shown afterwards has to come from storage.
        compose.activityRule.scenario.recreate()
        openTerminal("列出根目录")
        compose.onNodeWithText("settings put global enable_freeform_support 0").assertExists()
        compose.onNodeWithText("禁用PadMs").assertDoesNotExist()
        assertEquals(expected, stored())
    }

    private fun run(title: String, command: String) {
        runBlocking { saveCommands(compose.activity, listOf(CommandItem(title = title, command = command, mode = CommandMode.CLICK_EXECUTE))) }
        openTerminal(title)
        compose.onNodeWithText(text(R.string.terminal_run)).performClick()
    }

    private fun waitFor(shown: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(shown, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun startServer() {
        // A fresh temp config keeps each server from reading an earlier run's state.
        System.setProperty("stellar.config", File.createTempFile("stellar", ".conf").path)
        ServiceManager.binder = null
        AppProcess.start("stellar_server", "roro.stellar.server.bootstrap.ServerBootstrap")
        compose.waitUntil(10_000) { ServiceManager.pingBinder() }
    }

    @Test
    fun runThroughTheServerShowsOutputAndExitCode() {
        startServer()
        run("问候", "echo 你好; echo 警告 >&2")
        // Only the part of the exit-code text before " ·" is awaited, so the second formatted
        // value need not match.
        waitFor(text(R.string.terminal_exit_code, 0, 0).substringBefore(" ·"))
        // stdout and stderr are read side by side.
        compose.onNode(hasText("你好\n警告") or hasText("警告\n你好")).assertExists()
        compose.onNodeWithText(text(R.string.terminal_close)).performClick()
        // Closing the result removes the exit-code line.
        compose.onNodeWithText(text(R.string.terminal_exit_code, 0, 0).substringBefore(" ·"), substring = true).assertDoesNotExist()
    }

    @Test
    fun failingCommandShowsItsExitCodeAsAnError() {
        startServer()
        run("失败", "echo 找不到 >&2; exit 3")
        // substringBeforeLast keeps everything up to the final " ·", so the exit code 3 is part of
        // the awaited text.
        waitFor(text(R.string.terminal_exit_error, 3, 0).substringBeforeLast(" ·"))
        // The stderr text appears inside a scrollable node, not just anywhere on the page.
        compose.onNode(hasText("找不到") and hasScrollAction()).assertExists()
    }

    @Test
    fun stopInterruptsTheRunningCommand() {
        startServer()
        run("等待", "sleep 10")
        // The stop button is shown while sleep 10 is still running.
        waitFor(text(R.string.terminal_stop))
        compose.onNodeWithText(text(R.string.terminal_stop)).performClick()
        // An interrupted run reports exit code -1 and prints [Interrupted].
        waitFor(text(R.string.terminal_exit_error, -1, 0).substringBeforeLast(" ·"))
        compose.onNodeWithText("[Interrupted]", substring = true).assertExists()
    }

    @Test
    fun withoutTheServerTheRunEndsInAnError() {
        // Hands the manager a null binder on the UI thread, so the run has no server to reach.
        compose.runOnUiThread { ServiceManager.onBinderReceived(null) }
        run("问候", "echo 你好")
        waitFor(text(R.string.terminal_exit_error, -1, 0).substringBeforeLast(" ·"))
        compose.onNodeWithText("Error: binder haven't been received").assertExists()
    }
}
