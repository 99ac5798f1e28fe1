/*
 * Forwards each emitted value to a channel, tagged with this collector's slot index, then yields
 * to other coroutines.
 */
package roro.stellar

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

private class SafeEmitter(private val flow: SendChannel<IndexedValue<Any?>>, private val slot: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        flow.send(IndexedValue(slot, value))
        yield()
    }
}
