/*
 * Lets Gson read and write InvitationType as a plain JSON string, with fromString and toString as
 * the two directions.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import us.cylevik.client.response.InvitationType

/**
 * Type adapater for InvitationType, so that it can be serialized and
 * deserialized into JSON.
 */
class InvitationTypeAdapter : JsonSerializer<InvitationType>, JsonDeserializer<InvitationType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): InvitationType? {
        // A null element becomes a null argument to fromString, which decides the result.
        return InvitationType.fromString(json?.asString)
    }

    override fun serialize(src: InvitationType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null source gives null; otherwise the toString text, which fromString must accept for
        // a round trip.
        return src?.toString()?.let { JsonPrimitive(it) }
    }
}
