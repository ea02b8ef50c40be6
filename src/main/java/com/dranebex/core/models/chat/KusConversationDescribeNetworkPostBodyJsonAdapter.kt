/*
 * Moshi adapter for KusConversationDescribeNetworkPostBody, whose only property, custom, is
 * required. Because there is no default, it needs no bitmask or reflective constructor. fromJson
 * reads the one key, skips all others, and calls the primary constructor. toJson writes the map
 * under "custom".
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class KusConversationDescribeNetworkPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusConversationDescribeNetworkPostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "custom"
    )

    /**
     * The adapter is non-nullable, matching the required Map<String, Any> property.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "custom")

    
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "KusConversationDescribeNetworkPostBody" + ")"
    }

    override fun fromJson(reader: JsonReader): KusConversationDescribeNetworkPostBody {
        var custom: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    custom = mapOfStringAnyAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while a missing key reaches
                    // missingProperty after endObject. Either way, the result is never built
                    // without a map.
                    if (custom == null) {
                        throw Util.unexpectedNull("custom", "custom", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusConversationDescribeNetworkPostBody(
            custom = custom ?: throw Util.missingProperty("custom", "custom", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KusConversationDescribeNetworkPostBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("custom")
        mapOfStringAnyAdapter.toJson(writer, value_.custom)
        writer.endObject()
    }
}
