/*
 * Reads the current item list, which may be null, and passes it to loadItems with the context.
 */
package roro.stellar

import android.content.Context

class ListLoadCoroutine(
    private val context: Context,
    private val listFlow: ItemListState
) {
    suspend fun run() {
        val items = listFlow.value as List<Any?>?
        loadItems(context, items)
    }
}
