/*
 * Converts KusAssistantActionInput to and from a JSON object whose only recognized key is
 * pendingAssistant. That value is handed to the adapter Moshi resolves for KusPendingAssistant.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusAssistantActionInputJsonAdapter(moshi: Moshi) : JsonAdapter<KusAssistantActionInput>() {

    /**
     * With one entry, selectName yields 0 for pendingAssistant and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pendingAssistant")

    private val nullableKusPendingAssistantAdapter: JsonAdapter<KusPendingAssistant?> =
        moshi.adapter(KusPendingAssistant::class.java, emptySet(), "pendingAssistant")

    /**
     * 45 is 21 prefix characters, 23 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("KusAssistantActionInput").append(')')
    }

    override fun fromJson(reader: JsonReader): KusAssistantActionInput {
        // Stays null when the key is absent, so {} and {"other":1} both give an input with no
        // pending assistant.
        var pendingAssistant: KusPendingAssistant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pendingAssistant = nullableKusPendingAssistantAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusAssistantActionInput(
            pendingAssistant = pendingAssistant
        )
    }

    override fun toJson(writer: JsonWriter, value_: KusAssistantActionInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pendingAssistant")
        nullableKusPendingAssistantAdapter.toJson(writer, value_.pendingAssistant)
        writer.endObject()
    }
}
