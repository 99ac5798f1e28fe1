package roro.stellar.manager.ui.features.apps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import roro.stellar.ActionDispatcher
import roro.stellar.ActionRunnable
import roro.stellar.AppEntry
import roro.stellar.Destination
import roro.stellar.LoadResult
import roro.stellar.PackageFilter
import roro.stellar.SnapshotMutableValue
import roro.stellar.Stellar
import roro.stellar.ViewModelScopes
import roro.stellar.manager.R
import roro.stellar.manager.domain.apps.AppsViewModel

/** The apps page: a top bar with the search field around the list of PackageListScreen's body. */

@Composable
fun AppsScreen() {
    val model = viewModel<AppsViewModel>()
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(owner) { owner.collectAppsWhileResumed(model) }
    val topAppBarState = rememberTopAppBarState()
    val isSearching = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // Selection mode and the selected package names (ActionRunnable 0 selects all shown).
    val expanded = remember { mutableStateOf(false) }
    val selected = remember { SnapshotMutableValue().apply { setValue(emptySet<String>()) } }
    LaunchedEffect(isSearching.value) { requestSearchFocus(focusRequester, isSearching) }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(Destination.Apps.label) },
            actions = {
                IconButton(onClick = { scope.launch { animateTopAppBarHeight(topAppBarState, isSearching) } }) {
                    Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.apps_search))
                }
                IconButton(onClick = { expanded.value = !expanded.value }) {
                    Icon(Icons.Filled.Checklist, contentDescription = stringResource(R.string.apps_select))
                }
            },
            scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState),
        )
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            if (isSearching.value) {
                OutlinedTextField(
                    query.value, { query.value = it },
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).focusRequester(focusRequester),
                    placeholder = { Text(stringResource(R.string.apps_search)) },
                    singleLine = true,
                    trailingIcon = {
                        IconButton(onClick = {
                            query.value = ""
                            isSearching.value = false
                            topAppBarState.heightOffset = 0f
                        }) { Icon(Icons.Filled.Close, contentDescription = null) }
                    },
                )
            }
            AppsList(model, query, expanded, selected)
        }
    }
}

/** The list body: the not-running notice, the load error, the empty panel, or the two lists filtered by the query. */
@Composable
private fun AppsList(model: AppsViewModel, query: MutableState<String>, expanded: MutableState<Boolean>, selected: SnapshotMutableValue) {
    if (!Stellar.pingBinder()) {
        Notice(stringResource(R.string.apps_not_running_title), stringResource(R.string.apps_not_running_summary))
        return
    }
    val result = model.packages.value ?: return
    if (result.status == LoadResult.Status.ERROR) {
        Notice(
            stringResource(R.string.apps_load_failed), result.error?.message ?: stringResource(R.string.unknown_error),
            MaterialTheme.colorScheme.error,
        )
        return
    }
    val compat = model.compatPackages.value?.data
    // The toggle (ActionDispatcher's default case) replaces the entry in these lists, then tells the server.
    val packages = remember(result) { SnapshotMutableValue().apply { setValue(result.data) } }
    val compatPackages = remember(compat) { SnapshotMutableValue().apply { setValue(compat ?: emptyList<AppEntry>()) } }
    @Suppress("UNCHECKED_CAST")
    val lists = listOf(packages, compatPackages).map { it to (it.value as List<AppEntry>) }
    if (lists.all { it.second.isEmpty() }) {
        Notice(stringResource(R.string.apps_empty_title), stringResource(R.string.apps_empty_summary))
        return
    }
    val context = LocalContext.current
    val pm = context.packageManager
    val taskScope = remember(model) { ViewModelScopes.scopeOf(model) }
    val shown = lists.flatMap { (state, apps) -> apps.filter { PackageFilter.matches(pm, query, it) }.map { state to it } }
    @Suppress("UNCHECKED_CAST")
    val selection = selected.value as Set<String>
    Box(Modifier.fillMaxSize()) {
    LazyVerticalGrid(
        GridCells.Adaptive(320.dp), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp, 72.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(shown, key = { it.second.packageName }) { (state, entry) ->
            Card(Modifier.fillMaxWidth()) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (expanded.value) {
                        Checkbox(
                            entry.packageName in selection,
                            { selected.setValue(if (it) selection + entry.packageName else selection - entry.packageName) },
                        )
                    }
                    Column(Modifier.weight(1f)) {
                        Text(entry.app.applicationInfo!!.loadLabel(pm).toString(), style = MaterialTheme.typography.titleMedium)
                        Text(entry.packageName, style = MaterialTheme.typography.bodySmall)
                    }
                    Switch(
                        entry.enabled,
                        { ActionDispatcher(taskScope, state, entry, context, 10).invoke(it) },
                        Modifier.semantics { contentDescription = entry.packageName },
                    )
                }
            }
        }
    }
    // The selection's two panels: select all over the shown apps above, allow or deny the selected below.
    AnimatedVisibility(expanded.value, Modifier.align(Alignment.TopCenter), slideInVertically { -it }, slideOutVertically { -it }) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.apps_selected, selection.size), Modifier.weight(1f))
            TextButton({
                val (own, compatShown) = shown.partition { it.first === packages }
                ActionRunnable(own.map { it.second }, compatShown.map { it.second }, selected, 0).a()
            }) { Text(stringResource(R.string.apps_select_all)) }
        }
    }
    AnimatedVisibility(expanded.value, Modifier.align(Alignment.BottomCenter), slideInVertically { it }, slideOutVertically { it }) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            for (allow in listOf(true, false)) {
                Button({
                    // Each selected app goes through the same toggle as its switch.
                    @Suppress("UNCHECKED_CAST")
                    for ((state, entry) in lists.flatMap { (state, _) -> (state.value as List<AppEntry>).map { state to it } }) {
                        if (entry.packageName in selection) ActionDispatcher(taskScope, state, entry, context, 10).invoke(allow)
                    }
                    selected.setValue(emptySet<String>())
                    expanded.value = false
                }) { Text(stringResource(if (allow) R.string.apps_allow else R.string.apps_deny)) }
            }
        }
    }
    }
}

@Composable
private fun Notice(title: String, body: String, titleColor: androidx.compose.ui.graphics.Color = MaterialTheme.colorScheme.onSurface) {
    Box(Modifier.fillMaxSize().padding(top = 16.dp), contentAlignment = Alignment.Center) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 48.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall, color = titleColor)
            Text(body, Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
    }
}
