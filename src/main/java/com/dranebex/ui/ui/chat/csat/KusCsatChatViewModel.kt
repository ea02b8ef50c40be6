/*
 * Backs the follow-up form sheet. Question rows are built once, from the form and the saved
 * response. Item views report edits through the two listener interfaces into answers, and submit
 * sends the whole map along with the existing rating. Radio answers are stored raw and shown as
 * display values. With enumerationRaw ["a","b"] and enumeration ["Yes","No"], a stored "b" shows
 * "No"; a value not in the raw list, or any value when there is no raw list, shows as stored.
 */
package com.dranebex.ui.ui.chat.csat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCsatAnswer
import com.dranebex.core.models.chat.KusCsatRadioTemplate
import com.dranebex.core.models.chat.KusCsatTextTemplate
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusSatisfactionNetworkPostBody
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUICsatRadioTemplate
import com.dranebex.ui.model.KusUICsatTextTemplate
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatRadioQuestionListener
import com.dranebex.ui.ui.chat.csat.itemview.KusCsatTextQuestionListener
import kotlinx.coroutines.launch

/** The follow-up questions of [csat]'s form: the customer's answers, sent with the rating already given. */
internal class KusCsatChatViewModel(
    private val csat: KusSatisfaction,
    private val chatProvider: KusChatProvider
) : ViewModel(), KusCsatTextQuestionListener, KusCsatRadioQuestionListener {

    /** Answers (raw values) by question id, starting from the response already given. */
    private val answers = csat.response?.answers.orEmpty().associate { it.id to it.answer }.toMutableMap()

    /** One row per question of the form, showing its answer; checkbox questions have no model and are not read. */
    val questions: List<Any> = csat.form?.questions.orEmpty().mapNotNull { question ->
        when (question) {
            is KusCsatTextTemplate -> KusUICsatTextTemplate(question.id, question.prompt, question.isRequired, answers[question.id])
            is KusCsatRadioTemplate -> KusUICsatRadioTemplate(question.id, question.prompt, question.isRequired,
                question.enumeration, question.enumerationRaw,
                answers[question.id]?.let { raw -> question.enumerationRaw?.indexOf(raw)?.takeIf { it >= 0 }?.let { question.enumeration[it] } ?: raw })
            else -> null
        }
    }

    /**
     * Results are wrapped in KusEvent so an observer that attaches again does not act on the same
     * submission twice.
     */
    private val _submitted = MutableLiveData<KusEvent<KusResult<KusSatisfaction?>>>()
    /** The result of sending the answers, once. */
    val submitted: LiveData<KusEvent<KusResult<KusSatisfaction?>>> = _submitted

    /**
     * Text answers are kept exactly as typed, replacing any saved answer for that id.
     */
    override fun onTextChanged(id: String, answer: String) {
        answers[id] = answer
    }

    /**
     * Stores the raw value when the option has one, matching how saved answers are mapped back for
     * display; otherwise it stores the shown value.
     */
    override fun onOptionSelected(id: String, optionValue: String, rawValue: String?) {
        answers[id] = rawValue ?: optionValue
    }

    fun submit() {
        // Every entry in the map is sent, including saved answers that were never edited. The
        // rating is copied from the existing response and is not changed here.
        val body = KusSatisfactionNetworkPostBody(
            answers = answers.map { (id, answer) -> KusCsatAnswer(id, answer) },
            rating = csat.response?.rating,
            submittedAt = System.currentTimeMillis()
        )
        viewModelScope.launch {
            // A null id or conversation id is sent as an empty string. Each call launches its own
            // request; the sheet disables its button until the result arrives.
            _submitted.value = KusEvent(chatProvider.submitSatisfactionForm(csat.id.orEmpty(), body, csat.conversationId.orEmpty()))
        }
    }
}
