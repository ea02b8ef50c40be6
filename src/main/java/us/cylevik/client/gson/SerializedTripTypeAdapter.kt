/*
 * Reads and writes SerializedTripType as a JSON string, and tolerates double-quote characters
 * inside the incoming text.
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

import us.cylevik.client.data.SerializedTripType

/**
 * Serializer/deserializer from SerializedTripType to JSON
 */
class SerializedTripTypeAdapter : JsonSerializer<SerializedTripType>, JsonDeserializer<SerializedTripType> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SerializedTripType {
        var v = json.asString
        if (v != null)
            // Every double quote anywhere in the text is removed, not just at the ends, before
            // fromString sees it.
            v = v.replace("\"", "")
        return SerializedTripType.fromString(v)
    }

    /**
     * A null source gives null. Otherwise the toString text is written as a string primitive with
     * no quotes added.
     */
    override fun serialize(src: SerializedTripType?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
