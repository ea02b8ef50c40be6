/*
 * Converts KusTextMessageTemplate to and from a JSON object with a single string "body" field,
 * using the String adapter that Moshi supplies when this adapter is built. Reading and writing are
 * independent and keep no state between calls.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class KusTextMessageTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<KusTextMessageTemplate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "body")


    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("KusTextMessageTemplate").append(')')
    }


    override fun fromJson(reader: JsonReader): KusTextMessageTemplate {
        var body: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 is "body". -1 stands for any
            // other key, whose name and value are both skipped, so extra fields are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("body",
                    "body", reader)

            }
        }
        reader.endObject()
        // A missing "body" fails here, and an explicit JSON null fails earlier while reading, so
        // the template is only built with a real string.
        return KusTextMessageTemplate(
            body = body ?: throw missingProperty("body", "body", reader)

        )
    }


    override fun toJson(writer: JsonWriter, value: KusTextMessageTemplate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        this.stringAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
