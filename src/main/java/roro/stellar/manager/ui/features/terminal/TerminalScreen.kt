/*
 * Shows the saved terminal commands as cards, lets the user add, edit, delete and run them, and
 * shows each run's output. The list lives in commandsState, which LoadCommandsEffect fills once.
 * editingCommandState holds the command open in the edit dialog, and CommandDialog writes the
 * changed list back to commandsState before SaveCommandsFromList stores it. Runs go through
 * TerminalViewModel, whose uiState drives ResultDialog with the streamed output and the final
 * result.
 */
package roro.stellar.manager.ui.features.terminal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import roro.stellar.manager.R

/** The terminal page: saved commands, each run through the server, with add, edit and delete. */
@Composable
fun TerminalScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val terminalViewModel: TerminalViewModel = viewModel()
    // Collected as state, so each new TerminalState recomposes the screen and the result dialog.
    val state by terminalViewModel.uiState.collectAsState()
    val commandsState = remember { mutableStateOf(emptyList<CommandItem>()) }
    // null: no dialog; a command with a blank title and command: a new one.
    val editingCommandState = remember { mutableStateOf<CommandItem?>(null) }
    // Builds the effect object and invokes it once; the list stays empty until it fills
    // commandsState.
    LaunchedEffect(Unit) { LoadCommandsEffect(context, commandsState)() }

    Box(Modifier.fillMaxSize()) {
        val commands = commandsState.value
        // The 88dp bottom padding lets the last card scroll clear of the floating add button.
        LazyColumn(
            contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 88.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items are keyed by id, so ids must be unique or LazyColumn throws; NullContentType
            // gives every item the same null content type.
            items(
                commands.size,
                @Suppress("UNCHECKED_CAST") (ItemKeyLambda({ (it as CommandItem).id }, commands) as (Int) -> Any),
                ItemContentTypeLambda(NullContentType, commands)
            ) { index ->
                val cmd = commands[index]
                // The action objects are rebuilt for each item on each composition, each one
                // capturing that item's command.
                CommandCard(
                    cmd,
                    onRun = RunCommandAction(terminalViewModel, cmd),
                    onEdit = EditCommandAction(cmd, editingCommandState),
                    onDelete = DeleteCommandAction(scope, commandsState, cmd, context)
                )
            }
        }
        // Opens the dialog with a fresh item; CommandDialog treats it as new only if its id
        // matches none in the list.
        ExtendedFloatingActionButton(
            onClick = EditCommandAction(CommandItem(title = "", command = "", mode = CommandMode.CLICK_EXECUTE), editingCommandState),
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)
        ) { Text(stringResource(R.string.terminal_add)) }
    }

    // The dialog stays while the state is non-null; save, cancel and dismiss all set it back to
    // null.
    editingCommandState.value?.let { CommandDialog(it, editingCommandState, commandsState) }
    if (state.showResultDialog) ResultDialog(state, terminalViewModel)
}

@Composable
private fun CommandCard(cmd: CommandItem, onRun: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(cmd.title, style = MaterialTheme.typography.titleMedium)
            Text(cmd.command, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDelete) { Text(stringResource(R.string.terminal_delete)) }
                TextButton(onClick = onEdit) { Text(stringResource(R.string.terminal_edit)) }
                TextButton(onClick = onRun) { Text(stringResource(R.string.terminal_run)) }
            }
        }
    }
}

/** Adds [editing] to the list, or replaces the command with its id, and saves the list. */
@Composable
private fun CommandDialog(
    editing: CommandItem,
    editingCommandState: MutableState<CommandItem?>,
    commandsState: MutableState<List<CommandItem>>
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on editing, so opening another command resets both fields to that command's values.
    val title = remember(editing) { mutableStateOf(editing.title) }
    val command = remember(editing) { mutableStateOf(editing.command) }
    // Recomputed from the current list on each recomposition; it picks the dialog title and
    // whether save appends or replaces.
    val isNew = commandsState.value.none { it.id == editing.id }
    // Save is enabled only for a non-blank command. A blank title falls back to the command's
    // first 20 characters, so "pm list packages -3 --user 0" gives "pm list packages -3 ". The
    // list is updated before the save is launched, so SaveCommandsFromList reads the new list.
    AlertDialog(
        onDismissRequest = { editingCommandState.value = null },
        title = { Text(stringResource(if (isNew) R.string.terminal_add else R.string.terminal_edit)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(title.value, { title.value = it }, label = { Text(stringResource(R.string.terminal_field_title)) })
                // Monospaced and at least three lines tall, since commands may be long.
                OutlinedTextField(
                    command.value, { command.value = it },
                    label = { Text(stringResource(R.string.terminal_field_command)) },
                    textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
                    minLines = 3
                )
            }
        },
        confirmButton = {
            TextButton(enabled = command.value.isNotBlank(), onClick = {
                val saved = editing.copy(title = title.value.ifBlank { command.value.take(20) }, command = command.value)
                commandsState.value = if (isNew) commandsState.value + saved
                else commandsState.value.map { if (it.id == saved.id) saved else it }
                editingCommandState.value = null
                scope.launch { SaveCommandsFromList(context, commandsState)() }
            }) { Text(stringResource(R.string.terminal_save)) }
        },
        dismissButton = {
            TextButton(onClick = { editingCommandState.value = null }) { Text(stringResource(R.string.terminal_cancel)) }
        }
    )
}

/** The run's output as it comes, then its exit code; an error in the error colour. */
@Composable
private fun ResultDialog(state: TerminalState, terminalViewModel: TerminalViewModel) {
    val scrollState = rememberScrollState()
    // Restarted each time currentOutput changes, which cancels the run started for the previous
    // output.
    LaunchedEffect(state.currentOutput) { ExecutionResultScroll(state, scrollState)() }
    // While a run is going, any earlier result is hidden, so the dialog shows the progress bar,
    // the streamed output and a Stop button.
    val result = state.result.takeUnless { state.isRunning }
    // The empty dismiss handler keeps the dialog open on outside taps and back; only Stop or Close
    // act.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(result?.command ?: stringResource(R.string.terminal_running)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (result == null) LinearProgressIndicator(Modifier.fillMaxWidth())
                else Text(
                    stringResource(if (result.isError) R.string.terminal_exit_error else R.string.terminal_exit_code, result.exitCode, result.executionTimeMs),
                    color = if (result.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                )
                // Shows the final output once the run is done, or else the output so far, capped
                // at 320dp high and scrolled by scrollState.
                Text(
                    result?.output ?: state.currentOutput,
                    Modifier.heightIn(max = 320.dp).verticalScroll(scrollState),
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        },
        confirmButton = {
            if (result == null) TextButton(onClick = terminalViewModel::stop) { Text(stringResource(R.string.terminal_stop)) }
            else TextButton(onClick = terminalViewModel::dismissResult) { Text(stringResource(R.string.terminal_close)) }
        }
    )
}
