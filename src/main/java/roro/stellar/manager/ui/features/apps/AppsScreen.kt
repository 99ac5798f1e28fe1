package roro.stellar.manager.ui.features.apps

import androidx.lifecycle.viewModelScope
import roro.stellar.manager.ui.components.LocalScreenConfig
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import roro.stellar.ActionDispatcher
import roro.stellar.AppEntry
import roro.stellar.Destination
import roro.stellar.Insets
import roro.stellar.ItemCallback
import roro.stellar.LoadResult
import roro.stellar.PackageListScreen
import roro.stellar.Stellar
import roro.stellar.UiComposer
import roro.stellar.manager.R
import roro.stellar.manager.domain.apps.AppsViewModel

/** The apps page: a top bar with the search field around PackageListScreen's body. */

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
    val selected = remember { mutableStateOf(emptySet<String>()) }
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

/** The list body is PackageListScreen; a switch (ActionDispatcher's default case) replaces the entry in its list, which goes back to the model, then tells the server. */
@Composable
private fun AppsList(model: AppsViewModel, query: MutableState<String>, expanded: MutableState<Boolean>, selected: MutableState<Set<String>>) {
    val context = LocalContext.current
    val onItemClick = remember(model) {
        val taskScope = model.viewModelScope
        ItemCallback { entry, allow ->
            val state = if (model.compatPackages.value?.data?.contains(entry) == true) model.compatPackages else model.packages
            val list = mutableStateOf<Any?>(state.value?.data)
            ActionDispatcher(taskScope, list, entry, context, 10).invoke(allow)
            @Suppress("UNCHECKED_CAST")
            state.value = LoadResult(LoadResult.Status.SUCCESS, list.value as List<AppEntry>, null)
        }
    }
    PackageListScreen(
        Stellar.pingBinder(), model.packages, model.compatPackages, query, context.packageManager, LocalScreenConfig.current.gridColumns, false, onItemClick, expanded, selected,
    ).invoke(Insets(PaddingValues()), UiComposer(currentComposer), 0)
}
