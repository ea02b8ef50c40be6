/*
 * Converts KusQuickReplyMessageTemplate to and from a JSON object with a "body" string and an
 * "actions" array. Each element of the array is handled by whatever adapter Moshi supplies for
 * KusMessageAction. Both fields are required and non-null, and unknown keys are ignored. Nothing
 * from the base template is read or written here, only body and actions.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KusQuickReplyMessageTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<KusQuickReplyMessageTemplate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body", "actions")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")
    /**
     * This builds the List<KusMessageAction> type so that Moshi returns a list adapter that
     * delegates each element to the KusMessageAction adapter.
     */
    private val listOfKusMessageActionAdapter: JsonAdapter<List<KusMessageAction>> = moshi.adapter(Types.newParameterizedType(List::class.java, KusMessageAction::class.java), emptySet(), "actions")

    override fun toString(): String {
        return StringBuilder(50).append("GeneratedJsonAdapter(").append("KusQuickReplyMessageTemplate").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): KusQuickReplyMessageTemplate {
        reader.beginObject()
        var body: String? = null
        var actions: List<KusMessageAction>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                // A JSON null for actions fails. An empty array is accepted and yields an empty
                // list.
                1 -> actions = listOfKusMessageActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader)
            }
        }
        reader.endObject()
        // body is checked first, so when both fields are missing the error names body.
        return KusQuickReplyMessageTemplate(body ?: throw Util.missingProperty("body", "body", reader), actions ?: throw Util.missingProperty("actions", "actions", reader))
    }

    override fun toJson(writer: JsonWriter, value: KusQuickReplyMessageTemplate?) {
        // Writing null throws, so wrap the adapter with nullSafe() for nullable fields.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("actions")
        // The actions are written in list order, and each element is written through the element
        // adapter.
        listOfKusMessageActionAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
