/*
 * Emits the payload to the sink, wrapped in a PayloadEvent when kind is 0 and unwrapped otherwise.
 */
package roro.stellar

class ServiceCallCoroutine(
    private val service: EventSink,
    private val flow: EventPayload,
    private val kind: Int
) {
    suspend fun run() {
        if (kind == 0) {
            val data = PayloadEvent(flow)
            service.emit(data)
        } else {
            service.emit(flow)
        }
    }
}
