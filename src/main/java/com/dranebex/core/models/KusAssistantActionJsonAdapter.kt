/*
 * Converts KusAssistantAction to and from a JSON object with a single input key. The nested object
 * goes to the KusAssistantActionInput adapter obtained from Moshi. Fields missing on read stay
 * null, and writing always emits the input name.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusAssistantActionJsonAdapter(moshi: Moshi) : JsonAdapter<KusAssistantAction>() {

    private val options: JsonReader.Options = JsonReader.Options.of("input")

    private val nullableKusAssistantActionInputAdapter: JsonAdapter<KusAssistantActionInput?> =
        moshi.adapter(KusAssistantActionInput::class.java, emptySet(), "input")

    /**
     * Capacity 40 is 21 prefix characters, 18 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("KusAssistantAction").append(')')
    }

    override fun fromJson(reader: JsonReader): KusAssistantAction {
        var input: KusAssistantActionInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each match reassigns input, so the last input value read wins. Unknown keys are
            // skipped, name and value alike.
            when (reader.selectName(options)) {
                0 -> input = nullableKusAssistantActionInputAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusAssistantAction(
            input = input
        )
    }

    /**
     * Writing a null action throws instead of emitting a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: KusAssistantAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input")
        nullableKusAssistantActionInputAdapter.toJson(writer, value_.input)
        writer.endObject()
    }
}
