/*
 * Turns ClaimabilityState into a bare JSON string and back, and is one of the adapters registered
 * in GsonHolder's builder.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import us.cylevik.client.data.ClaimabilityState

/**
 * Type adapter for ClaimabilityState.
 */
class ClaimabilityStateAdapter : JsonSerializer<ClaimabilityState>, JsonDeserializer<ClaimabilityState> {
    override fun serialize(src: ClaimabilityState?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null source gives null; otherwise the toString text is wrapped as a string primitive.
        return src?.toString()?.let { JsonPrimitive(it) }
    }

    /**
     * Reading back works only if fromString accepts the same text that serialize wrote.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ClaimabilityState? =
            ClaimabilityState.fromString(json?.asString)
}
