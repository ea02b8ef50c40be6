/*
 * Converts a JSON object with "provider" and "upload" keys into KusChatAttachmentMetaFields and
 * back. When reading, it matches each key against a fixed option table and hands the nested
 * "upload" object to its own adapter. It builds the model only after the object closes. When
 * writing, it emits both keys in a fixed order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class KusChatAttachmentMetaFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatAttachmentMetaFields>() {
    /**
     * The order here sets what selectName returns: 0 means "provider" and 1 means "upload", so
     * reordering these also requires changing the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "upload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "provider")

    private val kusChatAttachmentMetaUploadFieldsAdapter:
            JsonAdapter<KusChatAttachmentMetaUploadFields> =
        moshi.adapter(KusChatAttachmentMetaUploadFields::class.java, emptySet(), "upload")

    /**
     * Capacity 49 is the label's exact length: a 21-character prefix, a 27-character type name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("KusChatAttachmentMetaFields").append(')')
    }

    public override fun fromJson(reader: JsonReader): KusChatAttachmentMetaFields {
        var provider: String? = null
        var upload: KusChatAttachmentMetaUploadFields? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "provider", "provider", reader)
                1 -> upload = kusChatAttachmentMetaUploadFieldsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("upload", "upload", reader)
                -1 -> {
                    // An unknown key yields -1, and both its name and its whole value, however
                    // deeply nested, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key present with JSON null has already failed above as an unexpected null. A key that
        // never appeared fails here as a missing property, and a repeated key keeps its last
        // value.
        return KusChatAttachmentMetaFields(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            upload = upload ?: throw Util.missingProperty("upload", "upload", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: KusChatAttachmentMetaFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("upload")
        kusChatAttachmentMetaUploadFieldsAdapter.toJson(writer, value_.upload)
        writer.endObject()
    }
}
