/*
 * Keeps TimeAnchor in JSON as a plain string, rebuilt through fromString.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import us.cylevik.client.data.TimeAnchor

/**
 * Serializer/deserializer from TimeAnchor to JSON
 */
class TimeAnchorAdapter : JsonSerializer<TimeAnchor>, JsonDeserializer<TimeAnchor> {
    /**
     * The nullable return type lets fromString's result, null included, pass straight through
     * unchecked.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TimeAnchor? =
            TimeAnchor.fromString(json.asString)

    /**
     * A null source gives null; otherwise the toString text, which fromString must accept.
     */
    override fun serialize(src: TimeAnchor?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
