/*
 * Writes RelationshipRequestState into JSON as its string form and reads it back with fromString.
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

import us.cylevik.client.data.RelationshipRequestState

/**
 * Serializer/deserializer from RelationshipRequestState to JSON
 */
class RelationshipRequestStateAdapter : JsonSerializer<RelationshipRequestState>, JsonDeserializer<RelationshipRequestState> {
    /**
     * Parameters are non-null, so a null json argument fails Kotlin's parameter check. The
     * element's string text goes to fromString unchanged.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RelationshipRequestState =
            RelationshipRequestState.fromString(json.asString)

    /**
     * A null source gives null; otherwise the toString text, which must be a form fromString
     * accepts for a round trip.
     */
    override fun serialize(src: RelationshipRequestState?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
