/*
 * A single-choice list in Compose. Picker draws one radio row per option, marks the option equal
 * to selected, and reports taps through onSelect. ComponentPicker.show adapts Picker for callers
 * that pass untyped Kotlin functions and a UiComposer, casting their results to the types Picker
 * needs.
 */
package roro.stellar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/** The app's picker: one radio row per option, the current one selected. */
@Composable
fun <T> Picker(options: List<T>, selected: Any?, label: @Composable (T) -> String, enabled: (T) -> Boolean = { true }, modifier: Modifier = Modifier, onSelect: (T) -> Unit) {
    Column(modifier) {
        for (option in options) {
            val on = enabled(option)
            Row(
                Modifier.fillMaxWidth().selectable(option == selected, on, Role.RadioButton) { onSelect(option) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null because the row handles the click, which leaves one click target
                // per option.
                RadioButton(option == selected, null, enabled = on)
                Text(label(option))
            }
        }
    }
}

object ComponentPicker {
    /** The picker as ModeSelectionContent calls it: label and enabled per option; defaults bit 4 = modifier. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun show(
        options: List<Any?>, selected: Any?, onChange: Function1<Any?, *>, label: Function1<Any?, *>, modifier: Modifier?,
        enabled: Function1<Any?, *>, weight: Float, composer: UiComposer, changed: Int, defaults: Int,
    ) = composer.call {
        // A label that is not a String, or an enabled result that is not a Boolean, throws
        // ClassCastException here; a null modifier falls back to Modifier.
        Picker(options, selected, { label(it) as String }, { enabled(it) as Boolean }, modifier ?: Modifier) { onChange(it) }
    }
}
