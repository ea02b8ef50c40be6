/*
 * Reads and writes KusCsatQuestion as a JSON object with the string fields id, type and prompt.
 * fromJson collects the three values in one pass over the object, skipping unknown names, and
 * builds the question only after the object ends. toJson writes the same three names in that
 * order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KusCsatQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<KusCsatQuestion>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "prompt"
    )

    /**
     * One String adapter serves all three fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(KusCsatQuestion)"
    }

    override fun fromJson(reader: JsonReader): KusCsatQuestion? {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var prompt: String? = null
        // Names may arrive in any order; a repeated name keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here right away with unexpectedNull, while an absent
                // field is only reported after the loop as missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                2 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"q1","type":"text"} gets through the loop but throws missingProperty for
        // prompt here.
        return KusCsatQuestion(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KusCsatQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, one value each.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.endObject()
    }
}
