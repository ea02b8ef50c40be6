/*
 * Starts a coroutine in the receiver scope; exceptions thrown by block are caught and passed to
 * AppLog.
 */
package us.cylevik.client.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches [block]; a failure is logged instead of reaching the scope's handler. */
fun CoroutineScope.launchCatching(block: suspend CoroutineScope.() -> Unit) = launch {
    runCatching { block() }.onFailure { AppLog.logErrorThrowable(it) }
}
