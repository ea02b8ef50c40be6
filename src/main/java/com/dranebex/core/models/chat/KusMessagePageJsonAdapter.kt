/*
 * Converts KusMessagePage to and from a JSON object whose only recognised key, "data", holds an
 * optional list decoded by Moshi's adapter for List<Any>. Because data is nullable, a missing key,
 * a JSON null and an empty object all produce data = null rather than an error. Unknown keys are
 * skipped, and toJson always writes the "data" key.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KusMessagePageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusMessagePage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(),
            "data"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"KusMessagePage"})"

    override fun fromJson(reader: JsonReader): KusMessagePage {
        var data: List<Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check, so a JSON null just leaves data null, and a repeated
                    // key overwrites an earlier list.
                    data = nullableListOfAnyAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusMessagePage(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: KusMessagePage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
