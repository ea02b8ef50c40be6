/*
 * Reads and writes KusPhone as a JSON object with one "phone" string field. fromJson requires that
 * field to be present and non-null and ignores any other keys. toJson always writes the field.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusPhoneJsonAdapter(moshi: Moshi) : JsonAdapter<KusPhone>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("KusPhone").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): KusPhone {
        reader.beginObject()
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears more than once, the last value wins. A JSON null fails
                // straight away.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
            }
        }
        reader.endObject()
        // An object without "phone" fails here, after the whole object has been consumed.
        return KusPhone(phone ?: throw Util.missingProperty("phone", "phone", reader))
    }

    override fun toJson(writer: JsonWriter, value: KusPhone?) {
        // Null values throw, so nullable usage needs nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }
}
