/*
 * Moshi reading hook that turns a wrapped document whose primary data is an assistant into a
 * KusAssistant. The assistant comes from that data's attributes. The included items supply its
 * chat messages and the templates those messages point to. The whole payload is copied first so it
 * can be stored on the result. Messages are linked to templates only after every included item has
 * been read. Any other document type is logged both locally and remotely and yields null.
 */
package com.dranebex.core.adapters.moshi.chat

import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusMessageTemplate
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class KusAssistantJsonAdapter {
    @FromJson
    fun fromJson(
        reader: JsonReader,
        kusAssistantAdapter: JsonAdapter<KusAssistant>,
        kusChatMessageAdapter: JsonAdapter<KusChatMessage>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
        kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate>,
        jsonObjectAdapter: JsonAdapter<Any>
    ): KusAssistant? {
        // Capture the raw payload without consuming the reader
        val rawJson = jsonObjectAdapter.toJson(reader.peekJson().readJsonValue())
        // The wrapper adapter consumes the real reader here, which is why the raw copy above had
        // to come from a peeked reader.
        val kusObjectBaseModel = kusObjectBaseModelAdapter.fromJson(reader)
        val kusModel = kusObjectBaseModel?.data
        var kusAssistant: KusAssistant? = null

        if (kusModel != null && kusModel.type == KusModelType.ASSISTANT) {
            kusAssistant = kusAssistantAdapter.fromJsonValue(kusModel.attributes)
            kusAssistant?.let {
                it.id = kusModel.id
                it.rawJson = rawJson
                // Missing relationship links give empty strings rather than null for both dialog
                // and node.
                it.dialog = kusModel.relationships?.dialog?.data?.id.orEmpty()
                it.node = kusModel.relationships?.node?.data?.id.orEmpty()
                // Each message paired with the id of its template, resolved once all templates are read
                val chatMessagePair = arrayListOf<Pair<KusChatMessage, String?>>()
                val messageTemplateMap = mutableMapOf<String?, KusMessageTemplate>()

                // Included items of any other type are skipped, and a chat message whose
                // attributes the adapter turns into null is left out of the list.
                kusObjectBaseModel.included?.forEach { kusModelIncluded ->
                    when (kusModelIncluded.type) {
                        KusModelType.CHAT_MESSAGE -> {
                            kusChatMessageAdapter.fromJsonValue(kusModelIncluded.attributes)?.let { chatMessage ->
                                chatMessagePair.add(chatMessage to kusModelIncluded.relationships?.template?.data?.id)
                            }
                        }
                        KusModelType.TEMPLATE -> {
                            val kusMessageTemplate = kusMessageTemplateAdapter.fromJsonValue(kusModelIncluded.attributes)
                            kusMessageTemplate?.id = kusModelIncluded.id
                            kusMessageTemplate?.let { messageTemplateMap[kusModelIncluded.id] = it }
                        }
                        else -> {
                        }
                    }
                }

                // Resolving here makes the order of included items irrelevant: a message naming
                // template t1 gets it even if t1 appears after the message, while an unknown id
                // sets the template to null.
                it.messages = chatMessagePair.map { kusChatMessageTemplatePair ->
                    kusChatMessageTemplatePair.first.template = messageTemplateMap[kusChatMessageTemplatePair.second]
                    kusChatMessageTemplatePair.first
                }.toMutableList()
            }
        } else {
            // Reached when the wrapper or its data is missing or the data is not an assistant, so
            // the function returns null.
            KusRemoteLog.logError(KusAssistantJsonAdapter::class.toString(), "Expected Document type is: assistant. Returned Document type is: ${kusModel?.type}\"")
            KusLog.kusLogError("Error in conversion of KusAssistant object. Expected Document type is: assistant. Returned Document type is: ${kusModel?.type}")
        }

        return kusAssistant
    }
}
