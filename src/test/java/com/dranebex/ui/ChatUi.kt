package com.dranebex.ui

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.chat.ChatBackend

/** Starts the chat SDK against the test backend and waits on the screens. */
internal object ChatUi {

    private fun listCalls(backend: ChatBackend) = synchronized(backend.requests) {
        backend.requests.count { it.method == "GET" && it.requestUrl?.encodedPath == "/c/v1/conversations" }
    }

    /**
     * Dranebex.init, then waits for its background setup, which ends by listing the conversations:
     * a login during the setup loses its identified tracking token to the setup's anonymous one.
     */
    fun init(backend: ChatBackend, options: DranebexOptions) {
        val before = listCalls(backend)
        Dranebex.init(RuntimeEnvironment.getApplication(), ChatBackend.apiKey(), options)
        val deadline = System.currentTimeMillis() + 15_000
        while (listCalls(backend) == before && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        // the chat SDK's own log says why a screen never got there
        ShadowLog.getLogsForTag("Dranebex-v2.10.1").forEach { println(it.msg) }
        throw AssertionError("timed out waiting for $what")
    }
}
