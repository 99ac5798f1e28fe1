/*
 * Requests focus through the given requester only while the search flag is true; otherwise it does
 * nothing.
 */
package roro.stellar.manager.ui.features.apps

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal fun requestSearchFocus(
    focusRequester: FocusRequester,
    isSearchingState: MutableState<Boolean>
) {
    if (isSearchingState.value) {
        focusRequester.requestFocus()
    }
}
