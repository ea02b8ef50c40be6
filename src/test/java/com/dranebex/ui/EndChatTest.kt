/*
 * Walks the end-of-chat flow on the conversation screen against the test chat backend, and checks
 * its results in the backend's stored state and in the SDK's chat listener. Both tests sign in,
 * start a conversation, open it, press the end-chat button and confirm in the sheet, then tap a
 * star in the satisfaction row that appears in the chat list. The first test follows the rating
 * with the two follow-up questions. The second removes the form's questions so the thank-you sheet
 * shows instead, and restores them afterwards because the backend fixture is shared state.
 */
package com.dranebex.ui

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.DranebexCore
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.chat.KusCsatStatus
import com.dranebex.core.models.chat.KusSatisfaction
import com.teltanix.hsd_android_v2.layOutTall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job C4: the customer ends the chat from its screen, rates it in the satisfaction row (the rating reaches the SDK's listener) and answers the form's questions. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class EndChatTest : ChatBackendTest() {

    @Test
    fun endingTheChatOffersTheRatingAndFormThatReachTheBackend() {
        ChatUi.signIn(backend, 12)
        val conversationId = ChatUi.startConversation("Thanks for the help")
        val activity = ChatUi.openConversation(conversationId)

        // The button is only taken once it is shown, so the click cannot land before the
        // conversation screen has laid it out.
        ChatUi.waitFor("the end chat button") { activity.findViewById<View>(R.id.end_chat)?.takeIf { it.isShown } }.performClick()
        // The end-chat confirmation is inside a fragment hosted by one of the activity's
        // fragments, so the search goes through each top-level fragment's child fragments.
        ChatUi.waitFor("the end chat sheet") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.endChat) } }.performClick()

        // Each poll calls layOutTall(4000) on the chat list before looking for the five-star view,
        // because findViewById only finds rows the RecyclerView has actually created as child
        // views.
        val rating = ChatUi.waitFor("the satisfaction row") {
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                list.layOutTall(4000)
                list.findViewById<View>(R.id.iv_rating_5)
            }
        }
        val conversation = backend.conversations.getValue(conversationId)
        // Confirming the end in the sheet must already have locked the conversation at the backend
        // before any rating is sent.
        assertTrue(conversation.lockedAt != null)
        // A copy-on-write list lets the listener add events while the test's polling reads the
        // list, without a concurrent-modification failure.
        val events = java.util.concurrent.CopyOnWriteArrayList<KusSatisfaction>()
        // The listener is registered before the star is tapped, and only events whose response is
        // RATED are counted, so unrelated satisfaction events are ignored.
        DranebexCore.getInstance().kusChatProvider().addChatListener(object : KusChatListener {
            override fun onSatisfactionEventReceived(conversationId: String, satisfaction: KusSatisfaction) { events.add(satisfaction) }
        })
        rating.performClick()
        // the rating the SDK publishes reaches its own listener as a satisfaction event
        assertEquals(5, ChatUi.waitFor("the rating at the SDK's listener") { events.firstOrNull { it.response?.status == KusCsatStatus.RATED } }.response!!.rating)
        // The locked conversation must carry a satisfactionId, otherwise !! fails here; the
        // returned JSON object is read again on each poll below.
        val satisfaction = backend.satisfactions.getValue(conversation.satisfactionId!!)
        ChatUi.waitFor("the rating at the backend") { satisfaction["response"] }
        assertEquals(5, satisfaction["response"].asJsonObject["rating"].asInt)

        // the form's follow-up questions open in a sheet: pick an option, write a comment, send
        val sheet = ChatUi.waitFor("the satisfaction questions") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { it.view?.takeIf { v -> v.findViewById<RecyclerView>(R.id.rv_questions)?.adapter?.itemCount == 2 } } }
        // The list is laid out tall so both question rows exist, because
        // findViewHolderForAdapterPosition returns null for unbound positions.
        val questions = sheet.findViewById<RecyclerView>(R.id.rv_questions).apply { layOutTall(1600) }
        // Clicking the radio group's first option of question 0 is what the backend later records
        // as "yes" for q-solved.
        questions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RadioGroup>(R.id.radio_group).getChildAt(0).performClick()
        questions.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.feedback).setText("The driver waited for us")
        sheet.findViewById<View>(R.id.submit).performClick()
        // Status "commented" is taken as the signal that the submitted answers were stored; before
        // that, the response may hold only the rating.
        ChatUi.waitFor("the answers at the backend") { satisfaction["status"].asString.takeIf { it == "commented" } }
        val response = satisfaction["response"].asJsonObject
        assertEquals(5, response["rating"].asInt)
        // The answers array is turned into an id-to-answer map, e.g. [{id:q-solved, answer:yes},
        // …] becomes {q-solved=yes, …}, so the comparison does not depend on array order.
        assertEquals(mapOf("q-solved" to "yes", "q-comment" to "The driver waited for us"),
            response["answers"].asJsonArray.associate { it.asJsonObject["id"].asString to it.asJsonObject["answer"].asString })
    }

    @Test
    fun aRatingWithoutFollowUpQuestionsShowsTheThankYouSheet() {
        // remove returns the removed element, which the finally block adds back so the following
        // tests see the full form.
        val questions = backend.csatForm.remove("questions")
        try {
            ChatUi.signIn(backend, 16)
            val activity = ChatUi.openConversation(ChatUi.startConversation("All sorted, thanks"))
            ChatUi.waitFor("the end chat button") { activity.findViewById<View>(R.id.end_chat)?.takeIf { it.isShown } }.performClick()
            ChatUi.waitFor("the end chat sheet") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.endChat) } }.performClick()
            ChatUi.waitFor("the satisfaction row") {
                activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                    list.layOutTall(4000)
                    list.findViewById<View>(R.id.iv_rating_4)
                }
            }.performClick()
            ChatUi.waitFor("the thank-you sheet") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.done_button) } }.performClick()
            // takeIf { it } turns "still present" into null, matching the other waits, which
            // return null until the condition holds.
            ChatUi.waitFor("the sheet dismissed") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .none { it.view?.findViewById<View>(R.id.done_button) != null }.takeIf { it } }
        } finally {
            backend.csatForm.add("questions", questions)
        }
    }
}
