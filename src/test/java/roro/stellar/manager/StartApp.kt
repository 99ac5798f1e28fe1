/*
 * Starts MainActivity under Robolectric with native graphics, prints every text on its screen and
 * saves a PNG of its window. The device rule has order 0, so StandInDevice is installed before the
 * compose rule (order 1) launches the activity. The single test waits for Compose to go idle
 * before it reads any node.
 */
package roro.stellar.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.rules.ExternalResource
import roro.stellar.device.StandInDevice
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The README's start command: starts MainActivity on Robolectric, prints its texts, saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** The device's parts (starter, app_process) that the root start and the shown command use. */
    @get:Rule(order = 0)
    val device = object : ExternalResource() {
        override fun before() = StandInDevice.install(ApplicationProvider.getApplicationContext())
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.waitForIdle()
        // Walks the tree level by level. generateSequence starts from the list holding only the
        // root and maps each level to all of its children. ifEmpty { null } ends the walk at the
        // first level that has no children: a root with children a and b, each a leaf, gives
        // [root], [a, b] and then stops. Reading the unmerged tree keeps every node's texts apart.
        val texts = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                .flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                .toList()
        }
        println("Screen texts: $texts")
        val file = File("target/screenshot.png")
        val view = compose.activity.window.decorView
        // The bitmap takes the decor view's laid-out size. The view is drawn into it on the UI
        // thread, as a view expects.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // The path is relative to the working directory the tests run in.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
