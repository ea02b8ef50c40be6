/*
 * Checks the conversation list that the chat screen opens on. A conversation created through the
 * SDK before launch must be the list's only row, with its message as the preview text, and a tap
 * on that row must open the chat showing the same message. rowText lays the list out before
 * looking up a row's holder, because rows that are not laid out have none and the lookup would
 * give null.
 */
package com.dranebex.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.teltanix.hsd_android_v2.layOutTall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job C3: the chat opens on the customer's conversation history; a tap resumes the conversation. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest : ChatBackendTest() {

    private fun RecyclerView.rowText(position: Int, textId: Int): String? {
        // 1600 pixels of height lets the rows laid out here get view holders.
        layOutTall(1600)
        return findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(textId)?.text?.toString()
    }

    @Test
    fun historyListsTheConversationAndATapResumesIt() {
        ChatUi.signIn(backend, 9)
        // The conversation is created before launch, so the list's first load already includes it.
        runBlocking {
            val created = DranebexCore.getInstance().kusChatProvider()
                .createConversation(messages = listOf("Is my ride on time?"), attachments = emptyList())
            assertTrue("$created", created is KusResult.Success)
        }

        val activity = ChatUi.launch()
        val list = ChatUi.waitFor("one conversation") {
            activity.findViewById<RecyclerView>(R.id.rv_conversation)?.takeIf { it.adapter?.itemCount == 1 }
        }
        assertEquals("Is my ride on time?", list.rowText(0, R.id.tv_conversation_message))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val message = ChatUi.waitFor("the conversation's message") {
            // Walks the chat rows and takes the first one with a tv_message text; rows without
            // that view give null and are skipped.
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { chat ->
                (0 until (chat.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { chat.rowText(it, R.id.tv_message) }
            }
        }
        assertEquals("Is my ride on time?", message)
    }
}
