/*
 * Stores OrganizerRelationship in JSON as its string form and rebuilds it through fromString.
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

import us.cylevik.client.data.OrganizerRelationship

/**
 * Serializer/deserializer from Organizer Relationship to JSON
 */
class OrganizerRelationshipAdapter : JsonSerializer<OrganizerRelationship>, JsonDeserializer<OrganizerRelationship> {
    /**
     * Parameters and result are non-null, unlike the nullable adapters, so a null json argument
     * fails Kotlin's parameter check before fromString runs.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OrganizerRelationship =
            OrganizerRelationship.fromString(json.asString)

    /**
     * A null source gives null; otherwise the toString text, which fromString must accept for a
     * round trip.
     */
    override fun serialize(src: OrganizerRelationship?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
