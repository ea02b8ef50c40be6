package com.dranebex.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.ui.activities.KusMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.chat.ChatBackend

/** Job C4: the customer ends the chat from its screen and rates it in the satisfaction row. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class EndChatTest {

    companion object {
        private lateinit var backend: ChatBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = ChatBackend().start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun endingTheChatOffersTheRatingThatReachesTheBackend() {
        val options = DranebexOptions.Builder().setHostDomain("chat.test").setBrandId("brand-1").build()
        ChatUi.init(backend, options)
        val conversationId = runBlocking {
            assertTrue(Dranebex.getInstance().logIn(ChatBackend.customerJwt("rider-parent-12", "parent12@example.com")) is KusResult.Success)
            val created = DranebexCore.getInstance().kusChatProvider().createConversation(messages = listOf("Thanks for the help"), attachments = emptyList())
            (created as KusResult.Success).data!!.first.id!!
        }
        Dranebex.getInstance().openConversationWithId(conversationId)
        val intent = ChatUi.waitFor("the chat screen's start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val activity = Robolectric.buildActivity(KusMainActivity::class.java, intent).setup().get()

        ChatUi.waitFor("the end chat button") { activity.findViewById<View>(R.id.end_chat)?.takeIf { it.isShown } }.performClick()
        ChatUi.waitFor("the end chat sheet") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.endChat) } }.performClick()

        val rating = ChatUi.waitFor("the satisfaction row") {
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                list.measure(0, 0); list.layout(0, 0, 480, 4000)
                list.findViewById<View>(R.id.iv_rating_5)
            }
        }
        val conversation = backend.conversations.getValue(conversationId)
        assertTrue(conversation.lockedAt != null)
        rating.performClick()
        val satisfaction = backend.satisfactions.getValue(conversation.satisfactionId!!)
        ChatUi.waitFor("the rating at the backend") { satisfaction["response"] }
        assertEquals(5, satisfaction["response"].asJsonObject["rating"].asInt)
        Dranebex.getInstance().logOut()
    }
}
