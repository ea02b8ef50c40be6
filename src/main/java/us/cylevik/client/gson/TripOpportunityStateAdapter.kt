/*
 * Writes TripOpportunityState into JSON as its string form and rebuilds it with fromString when
 * reading.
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

import us.cylevik.client.data.TripOpportunityState

/**
 * Serializer/deserializer for the TripOpportunityState class to JSON
 */
class TripOpportunityStateAdapter : JsonSerializer<TripOpportunityState>, JsonDeserializer<TripOpportunityState> {
    /**
     * The element's string text goes to fromString unchanged. The nullable result type lets a null
     * answer pass through.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TripOpportunityState? =
            TripOpportunityState.fromString(json.asString)

    /**
     * A null source gives null; otherwise the toString text, which fromString must accept for a
     * round trip.
     */
    override fun serialize(src: TripOpportunityState?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
