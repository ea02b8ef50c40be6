/*
 * Lets concurrent callers share one execution. The first caller starts its block, and callers
 * arriving before that block completes await the same Deferred instead of running their own. The
 * mutex guards only the active slot.
 */
package com.dranebex.core.utils.helpers

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs one block at a time: a caller arriving while it runs waits for that run's result. */
internal class ControlledRunner<T> {
    private val mutex = Mutex()
    private var active: Deferred<T>? = null

    suspend fun joinPreviousOrRun(block: suspend () -> T): T {
        return coroutineScope {
            // Started lazily, so a caller that joins an earlier run cancels its own block before
            // it ever starts.
            val run = async(start = CoroutineStart.LAZY) { block() }
            val current = mutex.withLock {
                active?.takeIf { !it.isCompleted } ?: run.also { active = it }
            }
            if (current !== run) {
                run.cancel()
                return@coroutineScope current.await()
            }
            try {
                run.await()
            } finally {
                // This runs in finally, so a failed or cancelled run still frees the slot; the
                // identity check keeps it from clearing a newer run.
                mutex.withLock { if (active === run) active = null }
            }
        }
    }
}
