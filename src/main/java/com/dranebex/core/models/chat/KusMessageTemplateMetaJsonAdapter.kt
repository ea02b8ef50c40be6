/*
 * Converts KusMessageTemplateMeta to and from a JSON object with one required "template" key. The
 * nested value goes to whatever adapter the supplied Moshi instance resolves for the sealed
 * KusMessageTemplate type. How a concrete template is chosen therefore depends on that
 * registration, not on this class. fromJson skips unknown keys and fails on a null or missing
 * template, and toJson writes the single key.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KusMessageTemplateMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusMessageTemplateMeta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("template")

    /**
     * This adapter is resolved once, at construction. The Moshi instance must therefore already be
     * able to supply an adapter for KusMessageTemplate when this adapter is built.
     */
    private val kusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate> =
        moshi.adapter(KusMessageTemplate::class.java, emptySet(), "template")

    override fun toString(): String = "GeneratedJsonAdapter(${"KusMessageTemplateMeta"})"

    override fun fromJson(reader: JsonReader): KusMessageTemplateMeta {
        var template: KusMessageTemplate? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    template = kusMessageTemplateAdapter.fromJson(reader)
                    if (template == null) {
                        throw Util.unexpectedNull(
                            "template",
                            "template",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusMessageTemplateMeta(
            template = template ?: throw Util.missingProperty("template", "template", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KusMessageTemplateMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        kusMessageTemplateAdapter.toJson(writer, value.template)
        writer.endObject()
    }
}
