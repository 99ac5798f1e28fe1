/*
 * Animates the top app bar toward its collapsed limit and sets the search flag afterwards.
 */
package roro.stellar.manager.ui.features.apps

import androidx.compose.animation.core.animate
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.MutableState

// Collapses the top app bar fully, then switches into search mode.
internal suspend fun animateTopAppBarHeight(
    topAppBarState: TopAppBarState,
    isSearchingState: MutableState<Boolean>
) {
    // The animation starts from the current offset, so a bar that is already half collapsed moves
    // only the remaining distance.
    animate(
        initialValue = topAppBarState.heightOffset,
        targetValue = topAppBarState.heightOffsetLimit
    ) { value, _ ->
        topAppBarState.heightOffset = value
    }
    // animate suspends until it finishes, so this runs only once the bar is fully collapsed.
    isSearchingState.value = true
}
