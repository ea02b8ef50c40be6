/*
 * Keeps PassengerRelationship in JSON as a plain string, rebuilt with fromString.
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

import us.cylevik.client.data.PassengerRelationship

/**
 * Serializer/deserializer from PassengerRelationship to JSON
 */
class PassengerRelationshipAdapter : JsonSerializer<PassengerRelationship>, JsonDeserializer<PassengerRelationship> {
    /**
     * Declared non-null throughout, so the element must be present and fromString's result is
     * returned directly as a PassengerRelationship.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PassengerRelationship =
            PassengerRelationship.fromString(json.asString)

    /**
     * Writes toString text, or null for a null source, and relies on fromString reading that text
     * back.
     */
    override fun serialize(src: PassengerRelationship?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
