/*
 * Converts KusChannelDetails to and from JSON with Moshi. fromJson matches names against options,
 * fills two locals, skips unknown names, and builds the object only after the whole JSON object is
 * read. Both fields are required, so a JSON null throws unexpectedNull and a missing name throws
 * missingProperty.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class KusChannelDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChannelDetails>() {
    /**
     * Each name's index is what selectName returns and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelGroup", "channels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "channelGroup")

    /**
     * Reads the whole list; each element goes through whatever adapter moshi supplies for
     * KusChannel.
     */
    private val listOfKusChannelAdapter: JsonAdapter<List<KusChannel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KusChannel::class.java),
        emptySet(), "channels")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("KusChannelDetails")
        append(')')
    }

    override fun fromJson(reader: JsonReader): KusChannelDetails {
        reader.beginObject()
        var channelGroup: String? = null
        var channels: List<KusChannel>? = null
        // A repeated name overwrites the earlier value; a null value throws at once, before the
        // rest of the object is read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelGroup = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("channelGroup", "channelGroup", reader)
                1 -> channels = listOfKusChannelAdapter.fromJson(reader) ?:
                        throw unexpectedNull("channels", "channels", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject; with both names missing, channelGroup is the
        // one reported.
        return KusChannelDetails(
            channelGroup = channelGroup ?: throw missingProperty("channelGroup",
                "channelGroup", reader),
            channels = channels ?: throw missingProperty("channels", "channels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KusChannelDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelGroup")
        stringAdapter.toJson(writer, value.channelGroup)
        writer.name("channels")
        listOfKusChannelAdapter.toJson(writer, value.channels)
        writer.endObject()
    }
}
