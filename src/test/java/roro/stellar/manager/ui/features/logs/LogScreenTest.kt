/*
 * Writes rows through Logger.LOGGER, opens the log screen from the drawer and checks row order,
 * level filter, search, paging and that filter and query persist. Each test first removes the
 * saved levels and query from StellarSettings so that an earlier test's filter can't hide its
 * rows. openLogs() swipes the drawer open, checks the title and waits for a node that scrolls to
 * an index, the sign that the first page is shown.
 */
package roro.stellar.manager.ui.features.logs

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roro.stellar.manager.MainActivity
import roro.stellar.manager.R
import roro.stellar.manager.StellarSettings
import roro.stellar.manager.util.Logger

@RunWith(RobolectricTestRunner::class)
class LogScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** The log screen, pushed over the main screen in its drawer. */
    private fun openLogs() {
        compose.onRoot().performTouchInput { swipeRight() }
        compose.onNodeWithText(compose.activity.getString(R.string.stellar_logs_title)).assertExists()
        // The first page is read on the IO threads.
        compose.waitUntil(20_000) { compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * onAllNodesWithText matches the whole text by default, so a row counts only if its text is
     * exactly this string.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Returns the node's top edge in root coordinates; a smaller value is higher on screen. It
     * fails unless exactly one node matches.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun listsTheAppsLogRowsNewestFirst() {
        StellarSettings.preferences!!.edit().remove("logs_selected_levels").remove("logs_search_query").commit()
        Logger.LOGGER.d("first line")
        Logger.LOGGER.w("second line")
        // An error row shows its message followed by ": " and the exception's text, as the lookup
        // below expects.
        Logger.LOGGER.e("third line", IllegalStateException("boom"))
        openLogs()
        // The newest row sits highest, so its top is the smallest.
        assertTrue(top("third line: java.lang.IllegalStateException: boom") < top("second line"))
        assertTrue(top("second line") < top("first line"))
    }

    @Test
    fun levelFilterAndSearchNarrowTheListAndAreKept() {
        StellarSettings.preferences!!.edit().remove("logs_selected_levels").remove("logs_search_query").commit()
        Logger.LOGGER.e("net down")
        Logger.LOGGER.d("net up")
        Logger.LOGGER.d("disk full")
        openLogs()
        // Clicking the Error chip takes ERROR out of the selected levels and hides "net down".
        compose.onNodeWithText("Error").performClick()
        compose.waitForIdle()
        assertTrue(!shown("net down") && shown("net up") && shown("disk full"))
        // The query is upper case, yet it matches "net up", so the search ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("NET")
        compose.waitForIdle()
        assertTrue(shown("net up") && !shown("disk full"))
        // The saved value lists the remaining levels, comma separated in this order, without E.
        assertEquals("V,D,I,W", StellarSettings.preferences!!.getString("logs_selected_levels", null))

        // Closed and opened again: the same filter and query.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        // After back, the log screen is gone, and so are its rows.
        assertTrue(!shown("net up"))
        openLogs()
        // On reopening, the level filter and query come back from preferences.
        assertTrue(!shown("net down") && shown("net up") && !shown("disk full"))
        compose.onNodeWithText("NET").assertExists()
    }

    @Test
    fun scrollingToTheEndAppendsTheNextPage() {
        StellarSettings.preferences!!.edit().remove("logs_selected_levels").remove("logs_search_query").commit()
        // Sixty rows: the first page holds the newest 50, row 60 down to row 11, and row 1 is on
        // the next page.
        for (i in 1..60) Logger.LOGGER.d("row $i")
        openLogs()
        // A page is 50 rows; at its end the next one comes in, down to the oldest row.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(49)
        // Index 49 is the last row of the first page, row 11, so row 1 has not been loaded yet.
        assertTrue(!shown("row 1"))
        // Scrolling to index 59 fails while the list still has 50 items, so it is retried until
        // the next page has been appended.
        compose.waitUntil(20_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(59) }.isSuccess }
        compose.onNodeWithText("row 1").assertExists()
    }
}
