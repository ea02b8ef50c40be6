/*
 * Walks the chat screen the way a customer does. The first test starts a conversation from the
 * history screen, checks the team header, sends a typed message, sees it in the list and at the
 * backend, and then sees an agent reply that arrives while the screen is open. The second test
 * taps a quick-reply chip and checks that its answer reached the backend. Every lookup goes
 * through ChatUi.waitFor, because the screen fills in asynchronously.
 */
package com.dranebex.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.teltanix.hsd_android_v2.layOutTall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job C2: from the chat history the customer starts a conversation, types and sends a message, and sees an agent's reply; a quick reply's tap answers. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest : ChatBackendTest() {

    @Test
    fun aTypedMessageShowsInTheChatAndReachesTheBackend() {
        ChatUi.signIn(backend, 11)
        val activity = ChatUi.launch()

        // The button is clicked only once it is shown, not as soon as it exists.
        ChatUi.waitFor("the new conversation button") { activity.findViewById<View>(R.id.btn_create_conversation)?.takeIf { it.isShown } }.performClick()
        val input = ChatUi.waitFor("the message field") { activity.findViewById<EditText>(R.id.etTypeMessage) }
        // the header names the team: its initial in the avatar, its name as the title
        assertEquals("Ride Support", ChatUi.waitFor("the team's name") { activity.findViewById<TextView>(R.id.chat_title)?.takeIf { it.text.isNotEmpty() } }.text.toString())
        // "R" is the first letter of the team name "Ride Support".
        assertEquals("R", activity.findViewById<View>(R.id.chat_teamAvatar).findViewById<TextView>(R.id.tv_avatar_initials).text.toString())
        input.setText("My rider forgot a backpack")
        // The send button is waited on until it is enabled, which happens after the text is set.
        ChatUi.waitFor("the send button") { activity.findViewById<View>(R.id.btnSendMessage)?.takeIf { it.isEnabled } }.performClick()

        // Finds the chat row whose message text equals the given text exactly; the tall layout
        // gives each row a holder to search.
        fun row(text: String) = ChatUi.waitFor("\"$text\" in the chat") {
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                list.layOutTall(1600)
                (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_message) }
                    .firstOrNull { it.text.toString() == text }
            }
        }
        assertEquals("My rider forgot a backpack", row("My rider forgot a backpack").text.toString())
        // Customer 11's conversation; single fails if the screen created none or more than one.
        val conversation = backend.conversations.values.single { it.customer.externalId == "rider-parent-11" }
        // The typed message is the conversation's only message, because it was started from the
        // screen and not with an opening message.
        assertEquals("My rider forgot a backpack", conversation.messages.single()["attributes"].asJsonObject["body"].asString)

        // an agent's reply while the screen is open shows in the list
        ChatUi.awaitSubscription(backend, conversation.customer.id, synchronized(backend.requests) { backend.requests.size })
        backend.agentReply(conversation.id, "We will ask the driver")
        assertEquals("We will ask the driver", row("We will ask the driver").text.toString())
    }

    @Test
    fun aQuickReplyTapSendsItsAnswer() {
        ChatUi.signIn(backend, 13)
        val conversationId = ChatUi.startConversation("Can the driver wait?")
        // Each quick reply maps a label to a value; the answer checked below is the label "Yes",
        // not the value "yes".
        backend.agentReply(conversationId, "Is it for today's ride?", mapOf("Yes" to "yes", "No" to "no"))
        val activity = ChatUi.openConversation(conversationId)

        val chip = ChatUi.waitFor("the quick replies") {
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                list.layOutTall(4000)
                // One chip for each of the two quick replies; chip 0 is "Yes".
                list.findViewById<ChipGroup>(R.id.chip_group)?.takeIf { it.childCount == 2 }?.getChildAt(0)
            }
        }
        chip.performClick()
        val conversation = backend.conversations.getValue(conversationId)
        // Three messages: the opener, the agent's question, and the tapped answer.
        ChatUi.waitFor("the answer at the backend") { conversation.messages.size.takeIf { it == 3 } }
        assertEquals("Yes", conversation.messages.last()["attributes"].asJsonObject["body"].asString)
    }
}
