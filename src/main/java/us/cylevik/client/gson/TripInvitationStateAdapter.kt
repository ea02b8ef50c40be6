/*
 * Converts TripInvitationState to a bare JSON string and back, using toString and fromString.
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

import us.cylevik.client.data.TripInvitationState

/**
 * Serializer/deserializer from TripInvitationState to JSON
 */
class TripInvitationStateAdapter : JsonSerializer<TripInvitationState>, JsonDeserializer<TripInvitationState> {
    /**
     * The return type is nullable, so whatever fromString hands back, null included, passes
     * through without a check.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TripInvitationState? =
            TripInvitationState.fromString(json.asString)

    /**
     * A null source gives null. Otherwise the toString text is written, and it must be a form
     * fromString reads back.
     */
    override fun serialize(src: TripInvitationState?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
