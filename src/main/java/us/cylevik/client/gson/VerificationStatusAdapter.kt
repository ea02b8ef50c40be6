/*
 * Reads and writes VerificationStatus as a plain JSON string through toString and fromString.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import us.cylevik.client.data.VerificationStatus

class VerificationStatusAdapter : JsonSerializer<VerificationStatus>, JsonDeserializer<VerificationStatus> {
    override fun serialize(src: VerificationStatus?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null source gives null instead of a primitive.
        return src?.toString()?.let { JsonPrimitive(it) }
    }

    /**
     * The safe call makes a null element reach fromString as null, so fromString decides what that
     * means. A round trip needs fromString to accept toString's text.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VerificationStatus? =
            VerificationStatus.fromString(json?.asString)
}
