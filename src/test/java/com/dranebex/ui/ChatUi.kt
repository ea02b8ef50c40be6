/*
 * Shared harness for the chat tests. ChatBackendTest starts one stub backend per test class and
 * cleans up after each test, while ChatUi starts the SDK against that backend, signs customers in,
 * opens screens and polls for results. Every wait is a polling loop that idles Robolectric's main
 * looper between checks, because the SDK works on background threads and posts its results to the
 * main thread. The backend's request log, always read under its own lock, is how setup, the
 * real-time subscription and settling are detected. Screens started through launch are recorded so
 * that the after-test cleanup can close them before logging out.
 */
package com.dranebex.ui

import android.content.Intent
import android.os.Looper
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import com.dranebex.ui.activities.KusMainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.chat.ChatBackend

/**
 * Base of the chat tests: one chat backend per test class; after each test its chat screens close (the SDK's repositories
 * outlive a test, and a screen left open keeps its conversation the current one) and the customer is logged out.
 */
abstract class ChatBackendTest {
    companion object {
        /**
         * Set once per class in startBackend; the subclasses and openConversation read it.
         */
        lateinit var backend: ChatBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = ChatBackend().start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun logOutCustomer() {
        // Screens close first, then the customer logs out, then settle drains what is left;
        // runCatching skips the logout when getInstance fails.
        ChatUi.closeScreens()
        runCatching { DranebexCore.getInstance() }.getOrNull()?.logOut()
        ChatUi.settle(backend)
    }
}

/** Starts the chat SDK against the test backend and waits on the screens. */
internal object ChatUi {

    /**
     * The knowledge base id is set only when one is given.
     */
    fun options(knowledgeBaseId: String? = null): DranebexOptions = DranebexOptions.Builder().setHostDomain("chat.test")
        .setBrandId("brand-1").apply { knowledgeBaseId?.let { setKnowledgeBaseId(it) } }.build()

    /**
     * GET requests for the conversation list are counted; a new one marks the end of setup.
     */
    private fun listCalls(backend: ChatBackend) = synchronized(backend.requests) {
        backend.requests.count { it.method == "GET" && it.requestUrl?.encodedPath == "/c/v1/conversations" }
    }

    /**
     * Runs [start] (the SDK's init), then waits for its background setup, which ends by listing the conversations:
     * a login during the setup loses its identified tracking token to the setup's anonymous one.
     */
    fun awaitSetup(backend: ChatBackend, start: () -> Unit) {
        // The list count is taken before start, so only a list request made by this setup ends the
        // wait.
        val before = listCalls(backend)
        start()
        val deadline = System.currentTimeMillis() + 15_000
        // Polls every 50 ms for up to 15 seconds and returns silently on timeout, without failing.
        while (listCalls(backend) == before && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    fun init(backend: ChatBackend, options: DranebexOptions = options()) =
        awaitSetup(backend) { Dranebex.init(RuntimeEnvironment.getApplication(), ChatBackend.apiKey(), options) }

    /** Dranebex.init, then customer [n] ("rider-parent-n", parentn@example.com) logged in. */
    fun signIn(backend: ChatBackend, n: Int) {
        init(backend)
        runBlocking {
            // Fails the test unless the login succeeds.
            assertTrue(Dranebex.getInstance().logIn(ChatBackend.customerJwt("rider-parent-$n", "parent$n@example.com")) is KusResult.Success)
        }
    }

    /** The logged-in customer starts a conversation with [message]; gives its id. */
    fun startConversation(message: String): String = runBlocking {
        // The cast throws unless creation succeeded; first in the pair is the conversation, whose
        // id is returned.
        val created = DranebexCore.getInstance().kusChatProvider().createConversation(messages = listOf(message), attachments = emptyList())
        (created as KusResult.Success).data!!.first.id!!
    }

    /** Dranebex.openConversationWithId, then the chat screen it starts, once its realtime subscription is live. */
    fun openConversation(conversationId: String): KusMainActivity {
        val backend = ChatBackendTest.backend
        // Counted before the screen opens, so the screen's own subscription poll falls inside the
        // requests that are searched.
        val since = synchronized(backend.requests) { backend.requests.size }
        Dranebex.getInstance().openConversationWithId(conversationId)
        // Robolectric only records the activity the SDK starts on the application, so the test
        // launches the recorded intent itself.
        val intent = waitFor("the chat screen's start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val activity = launch(intent)
        awaitSubscription(backend, backend.conversations.getValue(conversationId).customer.id, since)
        return activity
    }

    /**
     * Every controller from launch is kept until closeScreens ends and clears them.
     */
    private val screens = mutableListOf<ActivityController<KusMainActivity>>()

    /** Starts the chat screen (with [intent], if given); closeScreens ends it. */
    fun launch(intent: Intent? = null): KusMainActivity =
        Robolectric.buildActivity(KusMainActivity::class.java, intent).setup().also { screens.add(it) }.get()

    fun closeScreens() {
        // Each screen's lifecycle steps run under runCatching, so one failure does not stop the
        // others from closing.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
    }

    /**
     * Waits until the SDK's work left after a test stops reaching the backend, delivering what it posts to the main
     * thread: the SDK's LiveData outlive the test, and one whose post is still queued when Robolectric resets the main
     * looper never delivers again (the next test's chat list and satisfaction row stay empty).
     */
    fun settle(backend: ChatBackend) {
        // Starts at -1 so the first round never ends the wait. Up to 20 rounds, 300 ms apart,
        // return once the request count is unchanged between two rounds, for example 40 and then
        // 40 again.
        var seen = -1
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = synchronized(backend.requests) { backend.requests.size }
            if (now == seen) return
            seen = now
            Thread.sleep(300)
        }
    }

    /**
     * Waits for a realtime poll on [customerId]'s channel group past the handshake among the requests after the first
     * [since]: an event published before the handshake's timetoken is never delivered, as with PubNub.
     */
    fun awaitSubscription(backend: ChatBackend, customerId: String, since: Int) {
        // The channel group name is the backend's org id and the customer id joined by a hyphen;
        // the query parameter can list several groups separated by commas.
        val group = "${backend.orgId}-$customerId"
        waitFor("the realtime subscription") {
            synchronized(backend.requests) {
                // A timetoken that is absent or "0" marks the handshake, so only a later poll
                // counts; takeIf turns false into null so that waitFor keeps polling.
                backend.requests.drop(since).any { request ->
                    val url = request.requestUrl
                    url != null && "subscribe" in url.pathSegments && url.queryParameter("tt") !in setOf(null, "0")
                        && url.queryParameter("channel-group").orEmpty().split(",").contains(group)
                }
            }.takeIf { it }
        }
    }

    fun <T> waitFor(what: String, value: () -> T?): T {
        // Checks about every 50 ms for up to 20 seconds, idling the main looper before each check
        // so posted work is delivered.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        // the chat SDK's own log says why a screen never got there
        ShadowLog.getLogsForTag("Dranebex-v2.10.1").forEach { println(it.msg) }
        // The message names what was awaited, so a timeout says which step never happened.
        throw AssertionError("timed out waiting for $what")
    }
}
