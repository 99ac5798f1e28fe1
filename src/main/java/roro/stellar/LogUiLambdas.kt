package roro.stellar

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import roro.stellar.manager.db.AppDatabase
import roro.stellar.manager.ui.features.manager.loadLogsPage
import roro.stellar.manager.ui.features.manager.loadMoreLogsPage

// The lambdas of LogUi: restarts of its composables (the real composer comes in, a UiComposer goes on),
// the contents it hands to surfaces and lists, its actions and its effects.

/** Rows read from the database per page. */
private const val LOG_PAGE_SIZE = 50

@Suppress("UNCHECKED_CAST")
private fun <T> Any?.state() = this as MutableState<T>

/** Kinds 23/25/26: restarts of LogUi.Progress/Spinner/Loading; 24/27: the item key (index, LogEntry) -> id. */
class StatusRestartLambda(private val changed: Int, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            23 -> LogUi.Progress(changed or 1, UiComposer(first as Composer))
            25 -> LogUi.Spinner(changed or 1, UiComposer(first as Composer))
            26 -> LogUi.Loading(changed or 1, UiComposer(first as Composer))
            else -> return (second as LogEntry).id
        }
        return Unit
    }
}

class LevelToggleLambda(private val onToggle: Function1<Any?, Any?>, private val key: String, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = onToggle.invoke(key)
}

/** Kind 7: restart of Header(a, b); 8: of LevelFilter(a, b). */
class FilterRestartLambda(private val changed: Int, private val kind: Int, private val a: Any?, private val b: Any?) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        if (kind == 7) LogUi.Header(a as String, b as Function1<*, *>, UiComposer(composer), changed or 1)
        else LogUi.LevelFilter(a as Set<*>, b as Function1<*, *>, UiComposer(composer), changed or 1)
    }
}

/** The restarts of LevelFilterRow and LogLine, and Header's search field. */
class LogRowLambda private constructor(private val kind: Int, private val changed: Int, private val a: Any?, private val b: Any?, unit: Unit) : (Composer, Int) -> Unit {
    constructor(changed: Int, kind: Int, levels: Set<*>, onToggle: Function1<*, *>) : this(kind, changed, levels, onToggle, Unit)
    constructor(line: String, modifier: Modifier, changed: Int) : this(0, changed, line, modifier, Unit)
    constructor(query: String, onQueryChange: Function1<*, *>, kind: Int) : this(kind, 0, query, onQueryChange, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            19 -> LogUi.LevelFilterRow(a as Set<*>, b as Function1<*, *>, UiComposer(composer), changed or 1)
            0 -> LogUi.LogLine(a as String, b as Modifier, UiComposer(composer), changed or 1)
            else -> UiComposer(composer).call {
                val onQueryChange = b as (String) -> Unit
                TextField(
                    a as String, onQueryChange, Modifier.fillMaxWidth(), singleLine = true,
                    placeholder = { Text(stringResource(R.string.logs_search_hint)) },
                    leadingIcon = { Icon(Icons.Filled.Search, null) },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
            }
        }
    }
}

class LevelChipRestartLambda(
    private val key: String, private val label: String, private val selected: Boolean, private val onClick: (Any?) -> Any?,
    private val modifier: Modifier?, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        LogUi.LevelChip(key, label, selected, onClick, modifier, UiComposer(composer), changed or 1, defaults)
}

class LevelChipContent(private val selected: Boolean, private val color: Long, private val label: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = UiComposer(composer).call {
        Text(
            label, Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (selected) packedColor(color) else Color.Unspecified, style = MaterialTheme.typography.labelLarge,
        )
    }
}

class LogLineContent(private val color: Long, private val parsed: ParsedLogLine, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = UiComposer(composer).call {
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
            Row {
                if (parsed.time.isNotEmpty()) Text(parsed.time + "  ", style = MaterialTheme.typography.labelSmall)
                Text(parsed.tag, color = packedColor(color), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
            }
            Text(parsed.message, style = MaterialTheme.typography.bodySmall)
        }
    }
}

class LogContentRestartLambda(
    private val padding: PaddingValues, private val query: String, private val onQueryChange: Function1<*, *>, private val levels: Set<*>,
    private val onToggleLevel: Function1<*, *>, private val lines: List<*>, private val loading: Boolean, private val appending: Boolean,
    private val listState: LazyListState, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = LogUi.LogContent(
        padding, query, onQueryChange, levels, onToggleLevel, lines, loading, appending, listState, UiComposer(composer), changed or 1,
    )
}

/** The log list: one LogLine per entry, keyed by its id, and the Progress footer while a page loads. */
class LogListContent(private val kind: Int, private val lines: List<*>, private val appending: Boolean) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(lines as List<LogEntry>, StatusRestartLambda(0, 24) as (Int, LogEntry) -> Any) { _, entry ->
            LogUi.LogLine(entry.text, Modifier, UiComposer(currentComposer), 0)
        }
        if (appending) scope.item { LogUi.Progress(0, UiComposer(currentComposer)) }
    }
}

/** Toggles a level in the selection and saves it (logs_selected_levels). */
class LevelSelectionLambda(private val preferences: SharedPreferences, private val levels: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(level: Any?) {
        val current = levels.value as Set<*>
        val next = if (level in current) current - level else current + level
        levels.value = next
        preferences.edit().putString("logs_selected_levels", next.joinToString(",")).apply()
    }
}

/** Reloads the first page (loadLogsPage). */
class RefreshAction(
    private val scope: CoroutineScope, private val loading: MutableState<Any?>, private val hasMore: MutableState<Any?>,
    private val source: MutableState<Any?>, private val database: AppDatabase, private val entries: MutableState<Any?>, private val context: Context,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any = scope.launch {
        loadLogsPage(LOG_PAGE_SIZE, loading.state(), hasMore.state(), source.state(), database, entries.state(), context)
    }
}

/** Appends the next page (loadMoreLogsPage). */
class LogLoadAction(
    private val scope: CoroutineScope, private val loadingMore: MutableState<Any?>, private val hasMore: MutableState<Any?>,
    private val entries: MutableState<Any?>, private val database: AppDatabase, private val source: MutableState<Any?>, private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any = scope.launch {
        loadMoreLogsPage(LOG_PAGE_SIZE, loadingMore.state(), entries.state(), database, source.state(), hasMore.state())
    }
}

/** The second top-bar action: clears the stored log rows. */
class DatabaseLogAction(
    private val scope: CoroutineScope, private val context: Context, private val database: AppDatabase,
    private val entries: MutableState<Any?>, private val source: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any = scope.launch {
        withContext(Dispatchers.IO) { database.logDao().clear() }
        entries.value = emptyList<LogEntry>()
        source.value = null
        Toast.makeText(context, R.string.logs_cleared, Toast.LENGTH_SHORT).show()
    }
}

/** The first top-bar action: copies the shown log lines. */
class ContextLogAction(private val context: Context, private val entries: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val text = (entries.value as List<*>).joinToString("\n") { (it as LogEntry).text }
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("logs", text))
        Toast.makeText(context, R.string.logs_copied, Toast.LENGTH_SHORT).show()
        return Unit
    }
}

class InitialLoadEffect(private val onRefresh: (Any?) -> Any?, private val continuation: Any?, private val kind: Int) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
        onRefresh.invoke(null)
    }
}

/**
 * The live refresh of service log entries (PageListRefresher). The server keeps no log entries and its binder
 * has no call for them, so there is nothing to poll.
 */
class ScrollEffect(
    private val listState: LazyListState, private val loading: MutableState<Any?>, private val source: MutableState<Any?>,
    private val entries: MutableState<Any?>, private val hasMore: MutableState<Any?>, private val continuation: Any?,
) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}

/** Back to the first line when the filter changes. */
class ScrollToTopEffect(private val listState: LazyListState, private val continuation: Any?) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(0)
    }
}

/** Loads the next page when the last lines come into view. */
class AutoLoadEffect(
    private val listState: LazyListState, private val onLoadMore: (Any?) -> Any?, private val hasMore: MutableState<Any?>,
    private val loadingMore: MutableState<Any?>, private val continuation: Any?, private val kind: Int,
) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            val atEnd = info.totalItemsCount > 0 && last >= info.totalItemsCount - 3
            // The item count tells one end of the list from the next, after a page came in.
            if (atEnd && hasMore.value == true && loadingMore.value == false) info.totalItemsCount else -1
        }.collect { if (it >= 0) onLoadMore.invoke(null) }
    }
}

/** The top bar's content (LogTopBar), and its restart when changed is given. */
class TopBarLambda(private val onBack: (Any?) -> Any?, private val first: (Any?) -> Any?, private val second: (Any?) -> Any?, private val changed: Int) : (Composer, Int) -> Unit {
    constructor(onBack: (Any?) -> Any?, first: (Any?) -> Any?, second: (Any?) -> Any?) : this(onBack, first, second, -1)

    override fun invoke(composer: Composer, ignored: Int) =
        LogUi.LogTopBar(onBack, first, second, UiComposer(composer), if (changed < 0) 0 else changed or 1)
}

/** The Scaffold's body: LogContent, beside the level column in landscape; the query is saved (logs_search_query). */
class LogBodyLambda(
    private val landscape: Boolean, private val preferences: SharedPreferences, private val onToggleLevel: Function1<*, *>,
    private val lines: List<*>, private val listState: LazyListState, private val query: MutableState<Any?>,
    private val levels: MutableState<Any?>, private val loading: MutableState<Any?>, private val loadingMore: MutableState<Any?>,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val onQueryChange = { value: String ->
            query.value = value
            preferences.edit().putString("logs_search_query", value).apply()
        }
        val ui = UiComposer(composer)
        val content = @Composable { inner: PaddingValues ->
            LogUi.LogContent(
                inner, query.value as String, onQueryChange, levels.value as Set<*>, onToggleLevel, lines,
                loading.value as Boolean, loadingMore.value as Boolean, listState, UiComposer(currentComposer), 0,
            )
        }
        if (landscape) ui.call {
            Row(Modifier.padding(padding)) {
                Box(Modifier.width(160.dp)) { LogUi.LevelFilterRow(levels.value as Set<*>, onToggleLevel, UiComposer(currentComposer), 0) }
                content(PaddingValues(0.dp))
            }
        } else ui.call { content(padding) }
    }
}

/** Kind 4: the top bar's back button; 5: the restart of LogScreen. */
class NavigationLambda private constructor(private val kind: Int, private val changed: Int, private val onBack: (Any?) -> Any?, unit: Unit) : (Composer, Int) -> Unit {
    constructor(changed: Int, kind: Int, onBack: (Any?) -> Any?) : this(kind, changed, onBack, Unit)
    constructor(kind: Int, onBack: (Any?) -> Any?) : this(kind, 0, onBack, Unit)

    override fun invoke(composer: Composer, ignored: Int) {
        if (kind == 5) LogUi.LogScreen(onBack, UiComposer(composer), changed or 1)
        else UiComposer(composer).call {
            IconButton(onClick = { onBack.invoke(null) }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.logs_back)) }
        }
    }
}

/** The top bar's actions (LogButtons), and their restart when changed is given. */
class ButtonRowLambda(private val first: (Any?) -> Any?, private val second: (Any?) -> Any?, private val changed: Int) : (Composer, Int) -> Unit {
    constructor(first: (Any?) -> Any?, second: (Any?) -> Any?) : this(first, second, -1)

    override fun invoke(composer: Composer, ignored: Int) =
        LogUi.LogButtons(first, second, UiComposer(composer), if (changed < 0) 0 else changed or 1)
}

val emptyStateContent: @Composable () -> Unit = { Text(stringResource(R.string.logs_empty), Modifier.padding(24.dp)) }

val firstButtonContent: @Composable () -> Unit = {
    Icon(Icons.Filled.ContentCopy, stringResource(R.string.logs_copy), Modifier.padding(8.dp))
}

val secondButtonContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, stringResource(R.string.logs_clear), Modifier.padding(8.dp))
}
