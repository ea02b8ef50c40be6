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
        mutex.withLock { active }?.let { if (it.isActive) return it.await() }
        return coroutineScope {
            val run = async(start = CoroutineStart.LAZY) { block() }
            mutex.withLock { active = run }
            try {
                run.await()
            } finally {
                mutex.withLock { if (active === run) active = null }
            }
        }
    }
}
