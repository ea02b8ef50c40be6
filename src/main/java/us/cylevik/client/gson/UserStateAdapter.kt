/*
 * Converts UserState to a bare JSON string and back, with toString for writing and fromString for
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

import us.cylevik.client.data.UserState

/**
 * Serializer and deserializer from UserState to JSON
 */
class UserStateAdapter : JsonSerializer<UserState>, JsonDeserializer<UserState> {
    /**
     * Non-null parameters mean a null json argument fails Kotlin's parameter check. The nullable
     * result passes fromString's answer straight through.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserState? =
            UserState.fromString(json.asString)

    /**
     * A null source gives null; otherwise the toString text.
     */
    override fun serialize(src: UserState?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? =
            src?.toString()?.let { JsonPrimitive(it) }

}
