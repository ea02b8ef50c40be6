/*
 * Lets Gson turn TripTemplateState into a JSON string and back through toString and fromString.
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

import us.cylevik.client.data.TripTemplateState

/**
 * Serializer/deserializer for the TripTemplateState to/from JSON
 */
class TripTemplateStateAdapter : JsonSerializer<TripTemplateState>, JsonDeserializer<TripTemplateState> {
    /**
     * Passes the element's text unchanged to fromString. Because the return type is nullable, a
     * null result is returned without a check.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TripTemplateState? =
            TripTemplateState.fromString(json.asString)

    /**
     * A null source gives null. Otherwise the toString text is written, which fromString must
     * accept.
     */
    override fun serialize(src: TripTemplateState?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
