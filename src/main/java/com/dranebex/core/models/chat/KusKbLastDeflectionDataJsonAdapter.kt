/*
 * Converts KusKbLastDeflectionData to and from a JSON object with one required key, articles. Each
 * element is read and written by the KusKbLastDeflectionArticleVisitedData adapter that Moshi
 * resolves for the parameterised list type. Unknown keys are skipped, so extra fields in the
 * payload do not cause errors.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KusKbLastDeflectionDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<KusKbLastDeflectionData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("articles")

    /**
     * Built once from Moshi with a List<KusKbLastDeflectionArticleVisitedData> type, so an
     * element's own errors, such as a missing url, surface while reading this list.
     */
    private val listOfKusKbLastDeflectionArticleVisitedDataAdapter:
            JsonAdapter<List<KusKbLastDeflectionArticleVisitedData>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            KusKbLastDeflectionArticleVisitedData::class.java),
                    emptySet(),
                    "articles")

    /**
     * 45 is the exact length: 21 for the prefix, 23 for the type name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("KusKbLastDeflectionData").append(')')
    }

    override fun fromJson(reader: JsonReader): KusKbLastDeflectionData {
        var articles: List<KusKbLastDeflectionArticleVisitedData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only null fails here.
                0 -> articles = listOfKusKbLastDeflectionArticleVisitedDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articles", "articles", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A payload without articles, such as {}, throws missingProperty rather than producing an
        // empty list.
        return KusKbLastDeflectionData(
                articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: KusKbLastDeflectionData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        listOfKusKbLastDeflectionArticleVisitedDataAdapter.toJson(writer, data.articles)
        writer.endObject()
    }
}
