// Invented name for a suspend lambda run by LaunchedEffect (kotlin's suspend Function2 of a scope).
package roro.stellar

import kotlinx.coroutines.CoroutineScope

fun interface SuspendAction {
    suspend fun invoke(scope: CoroutineScope)
}
