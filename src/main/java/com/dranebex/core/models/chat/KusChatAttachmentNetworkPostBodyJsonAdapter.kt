/*
 * Converts KusChatAttachmentNetworkPostBody to and from a flat JSON object with keys "name",
 * "contentLength" and "contentType". The two string properties share one String adapter, while the
 * length uses an Int adapter. fromJson fills three nullable locals in any key order and only then
 * checks that each was seen. toJson always writes the keys in that same fixed order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class KusChatAttachmentNetworkPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatAttachmentNetworkPostBody>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "contentLength",
        "contentType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "contentLength")

    /**
     * 54 is the 21-character prefix plus the 32-character type name plus one parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("KusChatAttachmentNetworkPostBody").append(')')
    }

    public override fun fromJson(reader: JsonReader): KusChatAttachmentNetworkPostBody {
        var name: String? = null
        var contentLength: Int? = null
        var contentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. For example,
            // {"contentType":"a","name":"b","contentLength":3} hits index 2, then 0, then 1 before
            // construction.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> contentLength = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentLength", "contentLength", reader)
                2 -> contentType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentType", "contentType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties are required. The first absent one, checked in name, contentLength,
        // contentType order, raises the error.
        return KusChatAttachmentNetworkPostBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            contentLength = contentLength ?: throw Util.missingProperty("contentLength", "contentLength", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: KusChatAttachmentNetworkPostBody?) {
        // A null model cannot be written directly, so wrap the adapter with nullSafe() to emit
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("contentLength")
        intAdapter.toJson(writer, value_.contentLength)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
