/*
 * Stores TripState in JSON as a plain string, written with toString and read with fromString.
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

import us.cylevik.client.data.TripState

/**
 * Serializer and deserializer from TripState to JSON
 */
class TripStateAdapter : JsonSerializer<TripState>, JsonDeserializer<TripState> {
    /**
     * fromString receives the raw string text, and its result may be null because the return type
     * allows it.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TripState? =
            TripState.fromString(json.asString)

    /**
     * A null source gives null instead of a string primitive.
     */
    override fun serialize(src: TripState?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
