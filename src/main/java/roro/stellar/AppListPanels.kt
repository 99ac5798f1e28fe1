/*
 * Supplies the apps list grid and the two panels shown while selecting several apps. Two
 * MutableStates hold the selection: expanded switches selection mode, and selected holds the
 * chosen package names. Cards, the top panel and the bottom panel all read and write these states,
 * and each exit from selection mode empties the set before clearing expanded. Toggles are not
 * applied here: every change goes out through an ItemCallback, so a card's switch shows new state
 * only when the caller supplies new AppEntry values.
 */
package roro.stellar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import roro.stellar.manager.R

// The pieces PackageListScreen names around its grid.

/** What a row's switch (and the overlay's allow or deny) does to an app. */
fun interface ItemCallback {
    fun invoke(entry: AppEntry, enabled: Boolean)
}

/** LoadResult.Status to PackageListScreen's branches: 1 load failed, 2 loaded. */
object ResultStatusMapping {
    /**
     * Sized to the enum, so any status other than ERROR and SUCCESS keeps the array's default of
     * 0.
     */
    @JvmField val ordinals = IntArray(LoadResult.Status.entries.size).also {
        it[LoadResult.Status.ERROR.ordinal] = 1
        it[LoadResult.Status.SUCCESS.ordinal] = 2
    }
}

/** A panel's slide offset from its full height: 9 and 10 above the grid, 11 below it. */
data class SlideOffset(val kind: Int) : (Any?) -> Any? {
    /**
     * For a height of 120, kind 11 gives 120 (in from below), while kinds 9, 10 or any other kind
     * give -120 (in from above).
     */
    override fun invoke(height: Any?): Any = if (kind == 11) height as Int else -(height as Int)
}

/** The grid's items: a card per app of both lists, with a check box while selecting; a divider between the lists with showHeader. */
data class GridContent(
    val primary: List<AppEntry>, val secondary: List<AppEntry>, val columns: Int, val showHeader: Boolean,
    val onItemClick: ItemCallback, val expanded: MutableState<Boolean>, val selected: MutableState<Set<String>>,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        val grid = scope as LazyGridScope
        // Items are keyed by package name, so Compose keeps each card's state when the list is
        // reordered.
        grid.items(primary, key = { it.packageName }) { AppCard(it, onItemClick, expanded, selected) }
        // The divider appears only when both lists have items; with primary empty, the secondary
        // cards follow straight on.
        if (showHeader && primary.isNotEmpty() && secondary.isNotEmpty()) {
            // Spanning all columns makes the divider fill a whole grid row instead of one cell.
            grid.item(span = { GridItemSpan(columns) }) { HorizontalDivider() }
        }
        grid.items(secondary, key = { it.packageName }) { AppCard(it, onItemClick, expanded, selected) }
        return Unit
    }
}

@Composable
private fun AppCard(entry: AppEntry, onItemClick: ItemCallback, expanded: MutableState<Boolean>, selected: MutableState<Set<String>>) {
    val pm = LocalContext.current.packageManager
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (expanded.value) {
                Checkbox(entry.packageName in selected.value, {
                    // A new set is assigned instead of changing the old one, so the MutableState
                    // registers a change and every reader recomposes.
                    selected.value = if (it) selected.value + entry.packageName else selected.value - entry.packageName
                })
            }
            Column(Modifier.weight(1f)) {
                // The label is loaded through the package manager from the package's
                // applicationInfo, which must be present.
                Text(entry.app.applicationInfo!!.loadLabel(pm).toString(), style = MaterialTheme.typography.titleMedium)
                Text(entry.packageName, style = MaterialTheme.typography.bodySmall)
            }
            // The switch shows entry.enabled, which is immutable, and only reports the new value
            // through onItemClick.
            Switch(entry.enabled, { onItemClick.invoke(entry, it) }, Modifier.semantics { contentDescription = entry.packageName })
        }
    }
}

/** The panel above the grid while selecting: how many are selected, select all (ActionRunnable 0), and close. */
data class AppListSection(
    val primary: List<AppEntry>, val secondary: List<AppEntry>, val selected: MutableState<Set<String>>, val expanded: MutableState<Boolean>,
) : Function3<Any?, UiComposer, Int, Unit> {
    override fun invoke(scope: Any?, composer: UiComposer, changed: Int) = composer.call {
        Surface(tonalElevation = 3.dp) {
            Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The count is the size of the selected set, which updates as check boxes change.
                Text(stringResource(R.string.apps_selected, selected.value.size), Modifier.weight(1f))
                TextButton({ ActionRunnable(primary, secondary, selected, 0).invoke() }) {
                    Text(stringResource(R.string.apps_select_all))
                }
                IconButton({
                    // The selection is cleared before leaving selection mode, so reopening it
                    // starts with nothing checked.
                    selected.value = emptySet()
                    expanded.value = false
                }) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        }
    }
}

/** The panel below the grid while selecting: allow or deny every selected app through onItemClick. */
data class AppListOverlay(
    val primary: List<AppEntry>, val secondary: List<AppEntry>, val selected: MutableState<Set<String>>,
    val onItemClick: ItemCallback, val expanded: MutableState<Boolean>,
) : Function3<Any?, UiComposer, Int, Unit> {
    override fun invoke(scope: Any?, composer: UiComposer, changed: Int) = composer.call {
        Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            // Draws two buttons, allow then deny, each sharing the same click logic with its own
            // value.
            for (allow in listOf(true, false)) {
                Button({
                    // Both lists are walked and each selected package gets one call; a selected
                    // name found in neither list gets none.
                    for (entry in primary + secondary) {
                        if (entry.packageName in selected.value) onItemClick.invoke(entry, allow)
                    }
                    // After applying, the panel empties the selection and leaves selection mode,
                    // like the close button above the grid.
                    selected.value = emptySet()
                    expanded.value = false
                }) { Text(stringResource(if (allow) R.string.apps_allow else R.string.apps_deny)) }
            }
        }
    }
}
