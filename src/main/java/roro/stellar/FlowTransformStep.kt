/*
 * Turns a suspending function into a step that emits its result for each input to a collector.
 */
package roro.stellar

import kotlinx.coroutines.flow.FlowCollector

class FlowTransformStep(
    private val upstream: suspend (Any?) -> Any?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        collector.emit(upstream(input))
    }
}
