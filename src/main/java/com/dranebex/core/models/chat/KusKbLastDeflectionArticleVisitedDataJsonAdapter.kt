/*
 * Converts KusKbLastDeflectionArticleVisitedData to and from a JSON object whose six keys are all
 * required. One integer adapter handles visited, and a single string adapter is reused for the
 * five text fields. fromJson gathers values into nullable locals in whatever order keys appear and
 * skips unrecognised names. It then requires every field once the object closes. toJson writes the
 * same six keys in a fixed order, so its output always reads back through fromJson.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusKbLastDeflectionArticleVisitedDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<KusKbLastDeflectionArticleVisitedData>() {

    /**
     * Order matters: selectName returns these positions, and the when branches 0 to 5 rely on
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("visited", "id", "version",
            "lang", "title", "url")

    /**
     * Uses the primitive int type, so the adapter reads a plain JSON number for visited.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "visited")

    /**
     * Shared by id, version, lang, title and url; the "id" argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * 59 is the exact length: 21 prefix characters, 37 for the type name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("KusKbLastDeflectionArticleVisitedData").append(')')
    }

    override fun fromJson(reader: JsonReader): KusKbLastDeflectionArticleVisitedData {
        /** options = ["visited", "id", "version", "lang", "title", "url"] */
        var visited: Int? = null
        var id: String? = null
        var version: String? = null
        var lang: String? = null
        var title: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null, which is kept apart from an absent
                // key reported after endObject.
                0 -> visited = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visited", "visited", reader)
                1 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                3 -> lang = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lang","lang", reader)
                4 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title","title", reader)
                5 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url","url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when several keys are absent, the error names visited
        // first, then id, and so on.
        return KusKbLastDeflectionArticleVisitedData(
                visited = visited ?: throw Util.missingProperty("visited", "visited", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                version = version ?: throw Util.missingProperty("version","version", reader),
                lang = lang ?: throw Util.missingProperty("lang","lang", reader),
                title = title ?: throw Util.missingProperty("title","title", reader),
                url = url ?: throw Util.missingProperty("url","url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: KusKbLastDeflectionArticleVisitedData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys written here match the options names, keeping output readable by fromJson.
        writer.beginObject()
        writer.name("visited")
        intAdapter.toJson(writer, data.visited)

        writer.name("id")
        stringAdapter.toJson(writer, data.id)

        writer.name("version")
        stringAdapter.toJson(writer, data.version)

        writer.name("lang")
        stringAdapter.toJson(writer, data.lang)

        writer.name("title")
        stringAdapter.toJson(writer, data.title)

        writer.name("url")
        stringAdapter.toJson(writer, data.url)

        writer.endObject()
    }
}
