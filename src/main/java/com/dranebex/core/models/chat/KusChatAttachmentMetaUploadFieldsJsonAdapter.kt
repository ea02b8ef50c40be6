/*
 * Maps KusChatAttachmentMetaUploadFields to and from a JSON object holding a "url" string and a
 * "fields" object. The fields value goes through an adapter built for the parameterized type
 * Map<String, String>. Parsing collects both values, skips unknown keys and constructs the model
 * once the object ends, while writing always emits "url" before "fields".
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class KusChatAttachmentMetaUploadFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatAttachmentMetaUploadFields>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "fields")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * Types.newParameterizedType keeps the key and value types, which a plain Map class token
     * would lose to erasure.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "fields")

    /**
     * 55 is the 21-character prefix plus the 33-character type name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("KusChatAttachmentMetaUploadFields").append(')')
    }

    public override fun fromJson(reader: JsonReader): KusChatAttachmentMetaUploadFields {
        var url: String? = null
        var fields: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                // An empty JSON object gives an empty map and is accepted. Only a JSON null or an
                // absent key is rejected.
                1 -> fields = mapOfStringStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fields", "fields", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusChatAttachmentMetaUploadFields(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: KusChatAttachmentMetaUploadFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("fields")
        mapOfStringStringAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
