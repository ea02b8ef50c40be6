/*
 * Reads and writes KusChannelInfo as a JSON object with one required data member, whose value goes
 * through the adapter moshi gives for KusChannelDetails. Unknown names are skipped, and a null or
 * missing data value throws.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class KusChannelInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChannelInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val kusChannelDetailsAdapter: JsonAdapter<KusChannelDetails> =
        moshi.adapter(KusChannelDetails::class.java, emptySet(), "data")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("KusChannelInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): KusChannelInfo {
        reader.beginObject()
        // The local is named data_, and that name is what the error messages give as the property,
        // with data as the JSON name.
        var data_: KusChannelDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data_ = kusChannelDetailsAdapter.fromJson(reader) ?:
                        throw unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} the loop does nothing and missingProperty is thrown here.
        return KusChannelInfo(
            data = data_ ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KusChannelInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        kusChannelDetailsAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
