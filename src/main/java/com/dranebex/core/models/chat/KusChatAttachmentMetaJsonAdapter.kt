/*
 * Reads and writes KusChatAttachmentMeta, whose only JSON key "meta" holds an object that is
 * handed whole to the KusChatAttachmentMetaFields adapter obtained from Moshi.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class KusChatAttachmentMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatAttachmentMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta")

    private val kusChatAttachmentMetaFieldsAdapter:
            JsonAdapter<KusChatAttachmentMetaFields> = moshi.adapter(com.dranebex.core.models.chat.KusChatAttachmentMetaFields::class.java,
        emptySet(), "meta")

    /**
     * Capacity 43 equals the label's length: 21 for the prefix, 21 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("KusChatAttachmentMeta").append(')')
    }

    public override fun fromJson(reader: JsonReader): KusChatAttachmentMeta {
        var meta: com.dranebex.core.models.chat.KusChatAttachmentMetaFields? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option, 0 means "meta" and -1 means any other key, and a second "meta"
            // key replaces the first.
            when (reader.selectName(options)) {
                0 -> meta = kusChatAttachmentMetaFieldsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both a null and an absent "meta" throw, so a returned object always carries a non-null
        // meta.
        return KusChatAttachmentMeta(
            meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: KusChatAttachmentMeta?) {
        // Null is refused outright, so callers writing an optional value must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        kusChatAttachmentMetaFieldsAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
