/*
 * Reads and writes a KusChannel as a JSON object with the keys name, type and status. fromJson
 * stores each recognised key in a nullable local as it arrives, in any order. It builds the
 * channel only after the object closes, and throws for any of the three keys that never appeared.
 * toJson writes the same three keys in a fixed order. Both strings share one String adapter and
 * status uses a KusChannelStatus adapter, each fetched from Moshi once at construction.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KusChannelJsonAdapter(moshi: Moshi) : JsonAdapter<KusChannel>() {
    /**
     * Indexes 0, 1 and 2 here select the matching branches in fromJson, so the order of these
     * names and of the branches must agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val kusChannelStatusAdapter: JsonAdapter<KusChannelStatus> =
        moshi.adapter(KusChannelStatus::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(${"KusChannel"})"

    override fun fromJson(reader: JsonReader): KusChannel {
        var name: String? = null
        var type: String? = null
        var status: KusChannelStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here rather than leaving name unset; if a key repeats,
                    // the later value overwrites the earlier one.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }

                2 -> {
                    status = kusChannelStatusAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("status", "status", reader)
                }

                -1 -> {
                    // selectName gives -1 for any key outside options; the key and its value are
                    // both skipped, so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusChannel(name = name ?: throw Util.missingProperty(
            "name",
            "name",
            reader
        ), type = type ?: throw Util.missingProperty("type", "type", reader), status = status
            ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KusChannel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        kusChannelStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
