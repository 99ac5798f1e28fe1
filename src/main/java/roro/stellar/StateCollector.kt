/*
 * Provides two suspending helpers that read a single source object. The pointer tracker writes the
 * id and position of one pressed pointer into a StateSource. It keeps following the same pointer
 * while it stays pressed, switches to another pressed pointer when that one lifts, and resets the
 * id to -1 and returns once nothing is pressed. The view helper feeds a sequence with a view and
 * then its subtree.
 */
package roro.stellar

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import java.util.ArrayList

internal class StateCollector(private val source: Any) {

    // Follows the tracked pointer until no pointer is pressed any more.
    suspend fun AwaitPointerEventScope.collectStates() {
        val source = source as StateSource
        // With requireUnconsumed set to false, tracking starts even if another handler has already
        // consumed the down event.
        val limitState = awaitFirstDown(requireUnconsumed = false)
        source.pointerId = limitState.id
        source.position = limitState.position
        while (true) {
            val changes = awaitPointerEvent(PointerEventPass.Main).changes
            val pressed = ArrayList<PointerInputChange>(changes.size)
            val len = changes.size
            for (i in 0 until len) {
                val element = changes[i]
                if (element.pressed) {
                    pressed.add(element)
                }
            }
            var hasEnabled: PointerInputChange? = null
            val iterator = pressed.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val next = iterator.next()
                    val id = next.id
                    if (id == source.pointerId) {
                        hasEnabled = next
                        break
                    }
                } else {
                    break
                }
            }
            // For example, pointers 1 and 2 are down and the tracked pointer 1 lifts: pressed now
            // holds only 2, so pointer 2 and its position are taken over.
            if (hasEnabled == null) {
                val iterator2 = pressed.iterator()
                if (iterator2.hasNext()) {
                    hasEnabled = iterator2.next()
                }
            }
            if (hasEnabled != null) {
                source.pointerId = hasEnabled.id
                source.position = hasEnabled.position
            }
            // An empty pressed list ends the gesture, and the id of -1 marks that no pointer is
            // being tracked.
            if (pressed.isEmpty()) {
                source.pointerId = PointerId(-1L)
                return
            }
        }
    }

    // Yields the view itself, then all of its descendants.
    suspend fun SequenceScope<View>.collectViews() {
        val source = source as View
        yield(source)
        if (source is ViewGroup) {
            yieldAll(ViewTreeIterator(ViewChildren(4, source)))
        }
    }
}
