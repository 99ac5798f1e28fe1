package roro.stellar.manager

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/** Robolectric's reset can drop the posted run of Compose's main dispatcher at an earlier test's end; then a snapshot
 *  that a view model writes off the main thread is never applied and Compose never idles. Run it. */
fun runComposeMainDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    AndroidUiDispatcher::class.java.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
}
