/*
 * Converts KusKnowledgeBaseConfig to and from a JSON object whose only recognized name is domain.
 * The nested value is handed to the KusExternalDomain adapter that Moshi supplies at construction.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KusKnowledgeBaseConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKnowledgeBaseConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("domain")

    private val nullableKusExternalDomainAdapter: JsonAdapter<KusExternalDomain?> =
        moshi.adapter(KusExternalDomain::class.java, emptySet(), "domain")

    override fun toString(): String = "GeneratedJsonAdapter(KusKnowledgeBaseConfig)"

    override fun fromJson(reader: JsonReader): KusKnowledgeBaseConfig {
        var domain: KusExternalDomain? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Any other name is skipped together with its value, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing domain and an explicit null both leave the property null, since the
                // property is nullable and nothing checks for it after the loop.
                0 -> domain = nullableKusExternalDomainAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return KusKnowledgeBaseConfig(
            domain = domain
        )
    }

    override fun toJson(writer: JsonWriter, value: KusKnowledgeBaseConfig?) {
        // Null input throws. Wrap this adapter with nullSafe to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domain")
        nullableKusExternalDomainAdapter.toJson(writer, value.domain)
        writer.endObject()
    }
}
