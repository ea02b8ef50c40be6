/*
 * Robolectric tests of the chat core against the ChatBackend that ChatBackendTest provides as
 * backend. setUp initialises DranebexCore and logs out, then each test drives the core or its chat
 * provider and checks both the returned KusResult and what the backend recorded: customers,
 * requests, sessions and conversations. The success helper unwraps a KusResult or fails with the
 * result in the message. The availability test changes the backend's hours and settings, then in
 * finally writes them back and refetches brand and schedule so the core holds the originals again.
 */
package com.dranebex.core

import com.dranebex.core.exception.KusConversationClosedException
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusUploadAttachment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import com.dranebex.ui.ChatBackendTest
import com.dranebex.ui.ChatUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import stubs.chat.ChatBackend

/** The chat SDK's jobs C1 (set up, log in and out), C5 (availability) and a message round trip. */
// The JDK's own TLS talks to the backend; Conscrypt as first provider breaks its EC setup.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class DranebexChatTest : ChatBackendTest() {

    /**
     * Brand "brand-1" is the one overrideBrand refetches in the availability test.
     */
    private val options = DranebexCoreOptions.Builder().setHostDomain("chat.test").setBrandId("brand-1").build()
    /**
     * The customer token every logIn in these tests uses.
     */
    private val jwt = ChatBackend.customerJwt("rider-parent-7", "parent7@example.com")

    /**
     * The assertion message shows the whole result, so a failed call reports its error instead of
     * a bare cast failure.
     */
    private fun <T> KusResult<T>.success(): T {
        assertTrue("expected success, was $this", this is KusResult.Success)
        return (this as KusResult.Success).data
    }

    @Before
    fun setUp() {
        // init runs inside ChatUi.awaitSetup with the backend; logOut then clears any customer
        // left logged in by an earlier test.
        ChatUi.awaitSetup(backend) { DranebexCore.init(RuntimeEnvironment.getApplication(), ChatBackend.apiKey(), options) }
        DranebexCore.getInstance().logOut()
    }

    @Test
    fun logInIdentifiesTheCustomerAndLogOutForgetsIt() = runBlocking {
        val core = DranebexCore.getInstance()
        // isLoggedIn answers with a KusResult, so the data is compared, not the result itself.
        assertEquals(false, core.isLoggedIn(userId = "rider-parent-7").dataOrNull)

        val customer = core.kusChatProvider().logIn(jwt).success()

        // single also fails the test if the backend holds none, or more than one, customer with
        // this external id.
        val backendCustomer = backend.customers.values.single { it.externalId == "rider-parent-7" }
        assertEquals(backendCustomer.id, customer.customerId)
        assertEquals("parent7@example.com", customer.email)
        // The id written in upper case still matches, so the check ignores case; the email alone
        // also identifies the customer.
        assertEquals(true, core.isLoggedIn(userId = "RIDER-PARENT-7").dataOrNull)
        assertEquals(true, core.isLoggedIn(userEmail = "parent7@example.com").dataOrNull)
        // the identity call went out with the tracking token the SDK fetched first
        val identity = backend.requests.last { it.requestUrl?.encodedPath == "/c/v1/identity" }
        // The header value must be a key of a session the backend issued.
        assertTrue(backend.sessions.containsKey(identity.getHeader("x-dranebex-tracking-token")))

        core.logOut()
        assertEquals(false, core.isLoggedIn(userId = "rider-parent-7").dataOrNull)
        // After logOut, asking with neither id nor email gives an Error, not false.
        assertTrue(core.isLoggedIn() is KusResult.Error)
    }

    @Test(expected = AssertionError::class)
    fun initRejectsAnApiKeyWithoutOrg() {
        // The expected AssertionError comes from init rejecting a key that is not a JWT.
        DranebexCore.init(RuntimeEnvironment.getApplication(), "not-a-jwt", options)
    }

    @Test
    fun availabilityFollowsSettingsAndBusinessHours() = runBlocking {
        val core = DranebexCore.getInstance()
        val provider = core.kusChatProvider()
        // A deep copy keeps the original hours intact for the finally block while the test
        // replaces the entry.
        val hours = backend.schedule["hours"].deepCopy()
        // Keys "0" to "6", each holding one interval [0, 1440]; with these hours the provider must
        // report KUS_ONLINE.
        val allWeek = JsonObject().apply { (0..6).forEach { add(it.toString(), JsonArray().apply { add(JsonArray().apply { add(0); add(1440) }) }) } }
        try {
            backend.schedule.add("hours", allWeek)
            // The schedule is fetched again so the core sees the hours just put on the backend.
            core.overrideBusinessSchedule("default").success()
            assertEquals(KusChatAvailability.KUS_ONLINE, provider.isChatAvailable().success())

            // An empty hours object leaves no open interval, and availability drops to
            // KUS_OFFLINE.
            backend.schedule.add("hours", JsonObject())
            core.overrideBusinessSchedule("default").success()
            assertEquals(KusChatAvailability.KUS_OFFLINE, provider.isChatAvailable().success())

            // Disabled settings win over the hours: availability is KUS_DISABLED and the
            // provider's init fails.
            backend.settings.addProperty("enabled", false)
            core.overrideBrand("brand-1").success()
            assertEquals(KusChatAvailability.KUS_DISABLED, provider.isChatAvailable().success())
            assertTrue(provider.init() is KusResult.Error)
        } finally {
            // The results are not checked here, so a failed restore cannot hide the test's own
            // failure.
            backend.schedule.add("hours", hours)
            backend.settings.addProperty("enabled", true)
            core.overrideBrand("brand-1")
            core.overrideBusinessSchedule("default")
        }
    }

    @Test
    fun aHolidayClosesChatInsideBusinessHours() = runBlocking {
        val core = DranebexCore.getInstance()
        val schedule = core.overrideBusinessSchedule("default").success()
        val settings = core.kusChatProvider().getChatSettings().success()
        // Friday 2026-12-11 15:00 UTC = 10:00 in New York; New Year's Day 2027 is a Friday too
        assertEquals(KusChatAvailability.KUS_ONLINE, settings.isChatAvailable(schedule, 1_797_001_200_000L))
        // Same schedule and settings, a later instant: the holiday alone turns the answer to
        // KUS_OFFLINE.
        assertEquals(KusChatAvailability.KUS_OFFLINE, settings.isChatAvailable(schedule, 1_798_815_600_000L))
    }

    @Test
    fun aSentMessageShowsInTheConversationAndItsHistory() = runBlocking {
        val provider = DranebexCore.getInstance().kusChatProvider()
        // Read under the list's own lock and handed to awaitSubscription as the request count
        // before this login.
        val since = synchronized(backend.requests) { backend.requests.size }
        val customerId = provider.logIn(jwt).success().customerId!!
        // Only an agent's message releases the latch; every received message is kept, under a
        // lock, since the listener may run off the test thread.
        val agentMessage = CountDownLatch(1)
        val received = mutableListOf<KusChatMessage>()
        val listener = object : KusChatListener {
            override fun onChatMessageReceived(conversationId: String, chatMessage: KusChatMessage) {
                synchronized(received) { received.add(chatMessage) }
                if (chatMessage.direction == KusChatMessageDirection.AGENT) agentMessage.countDown()
            }
        }
        provider.addChatListener(listener)
        try {
            val (conversation, sent) = provider.createConversation(messages = listOf("Where is my driver?"), attachments = emptyList()).success()!!
            val conversationId = conversation.id!!
            assertEquals(listOf("Where is my driver?"), sent.map { it.body })

            // read back over REST: the conversation's messages
            val page = provider.getHistoricChatMessages(conversationId, 1, 20).success()
            assertEquals(listOf("Where is my driver?"), page.filterIsInstance<KusChatMessage>().map { it.body })

            // read back over the real-time service: the channel's history
            val history = provider.fetchChatMessages(conversationId, 1, 20).success()
            // single: right after creation the channel's history holds just the customer's
            // message.
            val fromHistory = history.filterIsInstance<KusChatMessage>().single()
            assertEquals("Where is my driver?", fromHistory.body)
            assertEquals(KusChatMessageDirection.CUSTOMER, fromHistory.direction)
            assertEquals(conversationId, fromHistory.conversationId)

            // an agent's answer arrives through the subscription
            ChatUi.awaitSubscription(backend, customerId, since)
            backend.agentReply(conversationId, "Your driver is 5 minutes away.")
            // await returns false after 10 seconds without an agent message, failing the test.
            assertTrue(agentMessage.await(10, TimeUnit.SECONDS))
            val answer = synchronized(received) { received.last { it.direction == KusChatMessageDirection.AGENT } }
            assertEquals("Your driver is 5 minutes away.", answer.body)
            assertEquals("Sam", answer.sentByUser?.displayName)
            // The history now holds the customer's message and the agent's reply.
            assertEquals(2, provider.fetchChatMessages(conversationId, 1, 20).success().size)
        } finally {
            // Removed in finally so the listener never outlives the test, even when an assertion
            // fails.
            provider.removeChatListener(listener)
        }
    }

    @Test
    fun anEndedConversationRefusesNewMessages() = runBlocking {
        val provider = DranebexCore.getInstance().kusChatProvider()
        provider.logIn(jwt).success()
        val (conversation, _) = provider.createConversation(messages = listOf("Thanks!"), attachments = emptyList()).success()!!
        val ended = provider.endConversation(conversation.id!!).success()
        // Ending the conversation returns it with lockedAt set.
        assertTrue(ended!!.lockedAt != null)

        val result = provider.sendMessageWithAttachments("One more thing", null, null, conversation.id!!)
        // Sending into a locked conversation returns an Error carrying
        // KusConversationClosedException; the message shows any other result.
        assertTrue("was $result", (result as? KusResult.Error)?.exception is KusConversationClosedException)
    }

    @Test
    fun aNewConversationsAttachmentsGoWithItsFirstMessageOnly() = runBlocking {
        val provider = DranebexCore.getInstance().kusChatProvider()
        provider.logIn(jwt).success()
        val note = "Side gate".toByteArray()
        val (conversation, sent) = provider.createConversation(messages = listOf("Here is the note", "Thanks!"),
            attachments = listOf(KusUploadAttachment("note.txt", "text/plain", note.size, note, null))).success()!!
        assertEquals(2, sent.size)
        val messages = backend.conversations.getValue(conversation.id!!).messages
        // Counts the backend's attachments per message, a missing attachments entry counting as 0:
        // [1, 0] means only the first message carried the file.
        assertEquals(listOf(1, 0), messages.map { it["relationships"].asJsonObject["attachments"]?.asJsonObject?.get("data")?.asJsonArray?.size() ?: 0 })
    }
}
