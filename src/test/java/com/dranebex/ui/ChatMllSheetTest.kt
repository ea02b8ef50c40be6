/*
 * Plants an agent's multi-level list and answers it through the chat screen. The option tree has
 * the root "Topics" with two children: "Rides", which has the leaves "Driver is late" and "Lost
 * item", and "Something else", which has none. Tapping the first chip opens a bottom sheet listing
 * Rides' two leaves. Tapping "Lost item" must post that name as the customer's answer at the
 * backend.
 */
package com.dranebex.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.ui.chat.KusMLLBottomSheet
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.teltanix.hsd_android_v2.layOutTall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job C2, multi-level list: an option with children opens its sheet, which lists them; a leaf's tap answers. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ChatMllSheetTest : ChatBackendTest() {

    @Test
    fun aMultiLevelListLeafPickedInItsSheetSendsItsAnswer() {
        ChatUi.signIn(backend, 14)
        val conversationId = ChatUi.startConversation("I need help")
        // Builds one option node; the children key is added only when there are children, so
        // leaves carry no such key.
        fun option(id: String, name: String, vararg children: JsonObject) = JsonObject().apply {
            addProperty("id", id); addProperty("displayName", name)
            if (children.isNotEmpty()) add("children", JsonArray().apply { children.forEach { add(it) } })
        }
        backend.agentMll(conversationId, "What is it about?", option("root", "Topics",
            option("rides", "Rides", option("late", "Driver is late"), option("lost", "Lost item")), option("other", "Something else")))
        val activity = ChatUi.openConversation(conversationId)

        ChatUi.waitFor("the list's options") {
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                list.layOutTall(4000)
                // The two chips are the root's children; chip 0 is "Rides", which has children, so
                // the tap opens a sheet instead of answering.
                list.findViewById<ChipGroup>(R.id.chip_group)?.takeIf { it.childCount == 2 }?.getChildAt(0)
            }
        }.performClick()
        val rows = ChatUi.waitFor("the sheet's rows") {
            // The sheet lives among the nav host fragment's child fragments; the wait requires
            // exactly one sheet and exactly two laid-out rows, one for each leaf.
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)?.childFragmentManager?.fragments
                ?.filterIsInstance<KusMLLBottomSheet>()?.singleOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_mll)?.let { list ->
                    list.layOutTall(1600)
                    (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 2 }
                }
        }
        assertEquals(listOf("Driver is late", "Lost item"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        rows[1].performClick()
        val conversation = backend.conversations.getValue(conversationId)
        // Three messages: the customer's opener, the agent's list, and the answer.
        ChatUi.waitFor("the answer at the backend") { conversation.messages.size.takeIf { it == 3 } }
        assertEquals("Lost item", conversation.messages.last()["attributes"].asJsonObject["body"].asString)
    }
}
