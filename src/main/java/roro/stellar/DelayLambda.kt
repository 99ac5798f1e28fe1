/*
 * Returns a block passing 0 and amount, swapped when reversed, to the owner's dispatcher.
 */
package roro.stellar

internal fun dispatchToOwner(reversed: Boolean, owner: Owner, amount: Long): suspend CoroutineScope.() -> Unit = {
    if (!reversed) {
        owner.dispatcher.dispatch(0L, amount)
    } else {
        owner.dispatcher.dispatch(amount, 0L)
    }
}
