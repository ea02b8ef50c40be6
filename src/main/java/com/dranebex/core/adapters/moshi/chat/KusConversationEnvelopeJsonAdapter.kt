/*
 * Moshi picks one of these FromJson methods by return type: a single conversation, a list of them,
 * a satisfaction record or a message page. Each one reads a JSON:API document through the base
 * model adapters, decodes the record's attributes with the plain model adapter Moshi passes in,
 * and then copies the id across. Records of an unexpected type come back as null instead of
 * failing the parse.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.KusArrayBaseModel
import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusCsatForm
import com.dranebex.core.models.chat.KusMessagePage
import com.dranebex.core.models.chat.KusSatisfaction
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

/**
 * JSON:API documents for conversations, satisfaction records and message pages: the same
 * envelope handling as the other adapters here, for the models that had none.
 */
internal class KusConversationEnvelopeJsonAdapter {

    /**
     * Returns null for any record that is not a conversation. Otherwise it attaches the id, which
     * sits outside attributes, and the raw JSON it is given.
     */
    private fun KusModel.toConversation(adapter: JsonAdapter<KusConversation>, rawJson: String): KusConversation? =
        if (type == KusModelType.CONVERSATION) {
            adapter.fromJsonValue(attributes)?.also {
                it.id = id
                it.rawJson = rawJson
            }
        } else null

    @FromJson
    fun fromJson(
        reader: JsonReader,
        conversationAdapter: JsonAdapter<KusConversation>,
        objectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>
    ): KusConversation? {
        // inside a list document this adapter is handed a conversation's bare attributes
        val value = reader.readJsonValue()
        // A map without a data key counts as bare attributes, and so does any non-map value. Both
        // go straight to the plain conversation adapter, with no id or raw JSON set.
        if ((value as? Map<*, *>)?.containsKey("data") != true) return conversationAdapter.fromJsonValue(value)
        val rawJson = jsonObjectAdapter.toJson(value)
        return objectBaseModelAdapter.fromJsonValue(value)?.data?.toConversation(conversationAdapter, rawJson)
    }

    /**
     * Each entry's raw JSON is rebuilt by wrapping that one record as a single-object document, so
     * it is shaped like a lone conversation rather than the whole list. Entries of other types are
     * dropped by mapNotNull.
     */
    @FromJson
    fun fromJsonList(
        reader: JsonReader,
        conversationAdapter: JsonAdapter<KusConversation>,
        arrayBaseModelAdapter: JsonAdapter<KusArrayBaseModel>,
        objectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): List<KusConversation>? =
        arrayBaseModelAdapter.fromJson(reader)?.data?.mapNotNull { model ->
            model.toConversation(conversationAdapter, objectBaseModelAdapter.toJson(KusObjectBaseModel(model)))
        }

    @FromJson
    fun fromJsonSatisfaction(
        reader: JsonReader,
        satisfactionAdapter: JsonAdapter<KusSatisfaction>,
        formAdapter: JsonAdapter<KusCsatForm>,
        objectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>
    ): KusSatisfaction? {
        val document = objectBaseModelAdapter.fromJson(reader) ?: return null
        val model = document.data ?: return null
        if (model.type != KusModelType.SATISFACTION_RESPONSE) return null
        // Only the first included record of satisfaction type becomes the form. When none is
        // included, or it fails to parse, form is null.
        val form = document.included?.firstOrNull { it.type == KusModelType.SATISFACTION }?.let {
            formAdapter.fromJsonValue(it.attributes)?.apply { id = it.id }
        }
        return satisfactionAdapter.fromJsonValue(model.attributes)?.copy(
            id = model.id,
            conversationId = model.relationships?.conversation?.data?.id,
            form = form
        )
    }

    /** A page of messages: its chat messages (and the satisfaction record, if the page has one). */
    @FromJson
    fun fromJsonPage(reader: JsonReader, messagesAdapter: JsonAdapter<List<KusChatMessage>>): KusMessagePage =
        KusMessagePage(messagesAdapter.fromJson(reader))
}
