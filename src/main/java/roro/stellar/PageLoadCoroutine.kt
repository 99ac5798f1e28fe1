/*
 * Handles one pending request for a manage page (kind 0) or an apps page (any other kind). The
 * request's item or key and its position are passed to the page's request handler.
 */
package roro.stellar

class PageLoadCoroutine(
    private val source: Any,
    private val kind: Int
) {
    suspend fun run() {
        if (kind == 0) {
            val pageState = source as ManagePageState
            // The pair holds the item first and its position second.
            val request: Pair<*, *>? = pageState.pendingRequest()
            if (request == null) {
                return
            } else {
                val item = request.first as ListItem
                val position = request.second as ItemPosition
                // With no handler, the manage branch returns quietly; it sets no finished flag.
                val manageViewModel = pageState.requestHandler ?: return
                manageViewModel.handle(item, position)
            }
        } else {
            val pageState = source as AppsPageState
            // The apps branch waits for readiness first. It then sets loadFinished on every exit:
            // no request, no handler, or after handling.
            pageState.awaitReady()
            val request: Pair<*, *>? = AppsPageState.takePendingRequest(pageState)
            if (request == null) {
                pageState.loadFinished = true
                return
            } else {
                val key = request.first as String
                val position = request.second as ItemPosition
                val appsViewModel = pageState.requestHandler
                if (appsViewModel == null) {
                    pageState.loadFinished = true
                    return
                } else {
                    appsViewModel.handle(key, position)

                    pageState.loadFinished = true
                }
            }
        }
    }
}
