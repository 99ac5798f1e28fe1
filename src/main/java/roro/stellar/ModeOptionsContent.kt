/*
 * Content for an animated-visibility block. On each composition it reads errorState and logState
 * and shows each one that is non-null as a line of text, with the error in the theme's error
 * colour. The preferences, navigator, context and enabledState it holds are not read in this
 * class.
 */
package roro.stellar

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController

/** The options block under BROADCAST (ModeSelectionContent): the message of the last boot-start step, if any, and its log line. */
class ModeOptionsContent(
    private val preferences: SharedPreferences,
    private val navigator: NavHostController?,
    private val context: Context,
    private val errorState: MutableState<String?>,
    private val enabledState: MutableState<Boolean?>,
    private val logState: MutableState<String?>,
) : Function3<AnimatedVisibilityScope, UiComposer, Int, Unit> {
    /**
     * Body runs through composer.call, and neither the visibility scope nor the changed value
     * reaches it.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: UiComposer, changed: Int) = composer.call { Body() }

    @Composable
    private fun Body() {
        // A null state draws nothing, so the block is empty when both states are null.
        errorState.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        logState.value?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}
