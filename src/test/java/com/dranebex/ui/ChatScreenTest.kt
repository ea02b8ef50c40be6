package com.dranebex.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.annotation.ConscryptMode
import stubs.chat.ChatBackend

/** Job C2: from the chat history the customer starts a conversation, types and sends a message. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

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
    fun aTypedMessageShowsInTheChatAndReachesTheBackend() {
        val options = DranebexOptions.Builder().setHostDomain("chat.test").setBrandId("brand-1").build()
        ChatUi.init(backend, options)
        runBlocking {
            assertTrue(Dranebex.getInstance().logIn(ChatBackend.customerJwt("rider-parent-11", "parent11@example.com")) is KusResult.Success)
        }
        val activity = Robolectric.buildActivity(KusMainActivity::class.java).setup().get()

        ChatUi.waitFor("the new conversation button") { activity.findViewById<View>(R.id.btn_create_conversation)?.takeIf { it.isShown } }.performClick()
        val input = ChatUi.waitFor("the message field") { activity.findViewById<EditText>(R.id.etTypeMessage) }
        input.setText("My rider forgot a backpack")
        ChatUi.waitFor("the send button") { activity.findViewById<View>(R.id.btnSendMessage)?.takeIf { it.isEnabled } }.performClick()

        val row = ChatUi.waitFor("the sent message") {
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                list.measure(0, 0); list.layout(0, 0, 480, 1600)
                (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_message) }
                    .firstOrNull { it.text.toString() == "My rider forgot a backpack" }
            }
        }
        assertEquals("My rider forgot a backpack", row.text.toString())
        val conversation = backend.conversations.values.single { it.customer.externalId == "rider-parent-11" }
        assertEquals("My rider forgot a backpack", conversation.messages.single()["attributes"].asJsonObject["body"].asString)
        Dranebex.getInstance().logOut()
    }
}
