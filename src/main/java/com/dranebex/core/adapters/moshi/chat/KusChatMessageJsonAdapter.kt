/*
 * Moshi reading hooks for chat payloads in a wrapped document format. A list document yields chat
 * messages, a single document yields one chat message, and an attachment document yields an
 * attachment. Each hook first copies the whole payload from a peeked reader into a raw JSON string
 * that is stored on its results, then lets the wrapper adapter consume the reader. Both message
 * paths build each message through convertToChatMessage. That helper finds the message's template
 * among the included items and, for deflection templates, attaches the included articles.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.KusArrayBaseModel
import com.dranebex.core.models.KusModel
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusChatAttachment
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusKbDeflectMessageTemplate
import com.dranebex.core.models.chat.KusMessageTemplate
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class KusChatMessageJsonAdapter {

    /**
     * Reads a list document. Only chat message items are converted and other types are dropped. An
     * item whose conversion throws is logged and dropped without stopping the rest, so data of
     * message, satisfaction response and a failing message gives a one-element list.
     */
    @FromJson
    fun fromJson(
        reader: JsonReader,
        kusChatMessageAdapter: JsonAdapter<KusChatMessage>,
        kusArrayBaseModelAdapter: JsonAdapter<KusArrayBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>,
        kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>,
        kusArticleAdapter: JsonAdapter<KusKbArticle>
    ): List<KusChatMessage>? {
        val rawJson = jsonObjectAdapter.toJson(reader.peekJson().readJsonValue())
        val kusArrayBaseModel = kusArrayBaseModelAdapter.fromJson(reader)
        val result = kusArrayBaseModel?.data?.let {
            it.mapNotNull { kusModel ->
                if (kusModel.type == KusModelType.CHAT_MESSAGE) {
                    try {
                        // Each message receives the raw JSON of the entire list document, not only
                        // its own item.
                        convertToChatMessage(kusModel, kusArrayBaseModel.included, kusChatMessageAdapter, kusMessageTemplateAdapter, kusArticleAdapter, rawJson)
                    } catch (e: Exception) {
                        KusRemoteLog.logError(KusChatMessageJsonAdapter::class.toString(), "Error in conversion of List of KusChatMessage", e)
                        KusLog.kusLogError("Error in conversion of chat message object", e)
                        null
                    }
                } else null
            }
        }
        // Only a missing wrapper or data array counts as failure; an array with no convertible
        // messages returns an empty list without logging.
        if (result == null) {
            KusRemoteLog.logError(KusChatMessageJsonAdapter::class.toString(), "Error in conversion of List of KusChatMessage")
            KusLog.kusLogError("Error in conversion of List of KusChatMessage")
        }
        return result
    }

    /**
     * Reads a single message document. Satisfaction responses are skipped quietly with a debug
     * log, and other non-message types are logged as errors. Every non-message type returns null.
     */
    @FromJson
    fun fromJsonMessage(
        reader: JsonReader,
        kusChatMessageAdapter: JsonAdapter<KusChatMessage>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>,
        kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>,
        kusArticleAdapter: JsonAdapter<KusKbArticle>
    ): KusChatMessage? {
        val rawJson = jsonObjectAdapter.toJson(reader.peekJson().readJsonValue())
        val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(reader)
        // Without a document wrapper the payload is parsed as a plain chat message
        return kusObjectBaseModel?.data?.let {
            if (it.type == KusModelType.CHAT_MESSAGE) {
                // These returns leave fromJsonMessage itself, so the fallback after the let block
                // runs only when the wrapper or its data is null.
                return convertToChatMessage(it, kusObjectBaseModel.included, kusChatMessageAdapter, kusMessageTemplateAdapter, kusArticleAdapter, rawJson)
            } else if(it.type == KusModelType.SATISFACTION_RESPONSE) {
                KusLog.kusLogDebug("Skipping conversion of satisfaction response json in ChatMessageJsonAdapter")
                return null
            } else {
                KusRemoteLog.logError(KusChatMessageJsonAdapter::class.toString(), "Expected Document type is: chat_message. Returned Document type is: ${it.type}")
                KusLog.kusLogError("Error in conversion of KusChatMessage object. Expected Document type is: chat_message. Returned Document type is: ${it.type}")
                return null
            }
        } ?: return kusChatMessageAdapter.fromJson(rawJson)
    }

    /**
     * Reads an attachment document; the link comes from the item's related link, or an empty
     * string when that is absent.
     */
    @FromJson
    fun fromJson(
        reader: JsonReader,
        kusChatAttachmentAdapter: JsonAdapter<KusChatAttachment>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
        jsonObjectAdapter: JsonAdapter<Any>
    ): KusChatAttachment? {
        val rawJson = jsonObjectAdapter.toJson(reader.peekJson().readJsonValue())
        val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(reader)
        var kusAttachment: KusChatAttachment? = null
        val kusModel = kusObjectBaseModel?.data
        if (kusModel != null && kusModel.type == KusModelType.ATTACHMENT) {
            kusAttachment = kusChatAttachmentAdapter.fromJsonValue(kusModel.attributes)
            kusAttachment?.let { attachment ->
                attachment.id = kusModel.id
                attachment.rawJson = rawJson
                attachment.link = kusModel.links?.related ?: ""
            }
        } else {
            KusRemoteLog.logError(KusChatMessageJsonAdapter::class.toString(), "Expected Document type is: attachment. Returned Document type is: ${kusModel?.type}")
            KusLog.kusLogError("Error in conversion of KusChatAttachment object. Expected Document type is: attachment. Returned Document type is: ${kusModel?.type}")
        }
        return kusAttachment
    }

    /**
     * Copies the id, raw JSON, sender and attachment ids onto the parsed message and returns null
     * when the message adapter does. The attachment id list is replaced only when an attachments
     * relationship exists.
     */
    private fun convertToChatMessage(kusModel: KusModel, included: List<KusModel>?,  kusChatMessageAdapter: JsonAdapter<KusChatMessage>, kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>, kusArticleAdapter: JsonAdapter<KusKbArticle>, json: String): KusChatMessage? {
        return kusChatMessageAdapter.fromJsonValue(kusModel.attributes)?.let {
            it.id = kusModel.id
            it.rawJson = json
            it.sentById = kusModel.relationships?.sentBy?.data?.id
            kusModel.relationships?.attachments?.let { relationship ->
                it.attachmentIds = relationship.data.map { data -> data.id }.toMutableList()
            }
            val templateId = kusModel.relationships?.template?.data?.id
            // The template stays as parsed from the attributes unless a template id is given,
            // included items exist and an included template with that id is found.
            if (templateId != null && included != null) {
                val templateModel = included.find { model -> model.type == KusModelType.TEMPLATE && model.id == templateId }
                if (templateModel != null) {
                    it.template = convertToTemplate(templateModel, kusMessageTemplateAdapter, kusArticleAdapter, included)
                }
            }
            return it
        }?: return null
    }

    /**
     * Parses the template attributes and sets its id; a null result here sets the message's
     * template to null at the caller.
     */
    private fun convertToTemplate(templateModel: KusModel, kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>, kusArticleAdapter: JsonAdapter<KusKbArticle>, included: List<KusModel>): KusMessageTemplate? {
        return kusMessageTemplateAdapter.fromJsonValue(templateModel.attributes)?.let {
            it.id = templateModel.id
            // Deflection templates carry every included knowledge base article
            if (it is KusKbDeflectMessageTemplate) {
                // Every included article is attached, whether or not the template refers to it;
                // articles whose attributes parse to null are dropped, and each kept article gets
                // its included id.
                it.articles = included.filter { model -> model.type == KusModelType.KB_ARTICLE }.mapNotNull { articleModel ->
                    kusArticleAdapter.fromJsonValue(articleModel.attributes)?.let { article ->
                        article.id = articleModel.id
                        return@mapNotNull article
                    }
                }.toMutableList()
            }
            return it
        }
    }
}
