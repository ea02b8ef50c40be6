package io.refiner.shared.ext

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Returns a [JsonObject] that is the result of adding the properties of [updateJsonObject] to [JsonObject].
 */

fun JsonObject.addUpdateJsoObject(updateJsonObject: JsonObject): JsonObject =
    JsonObject(
        this
            .toMutableMap()
            .apply { updateJsonObject.forEach { (key, value) -> put(key, value) } }
    )


/**
 * Returns the [Array] of [Any]s, converted to JsonArray.
 */
fun Array<*>.toJsonArray(): JsonArray = JsonArray(this.map(Any?::toJsonElement))

/**
 * Returns the [Any], converted to JsonElement. Supports numbers, booleans, strings, arrays, lists, maps and
 * JSON elements; anything else becomes JsonNull.
 */
fun Any?.toJsonElement(): JsonElement {
    // JsonElement is matched after Map and List, so JsonObject and JsonArray, being a Map and a
    // List, are rebuilt element by element instead of returned as is.
    return when (this) {
        is Boolean -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Map<*, *> -> this.toJsonObject()
        is Array<*> -> this.toJsonArray()
        is List<*> -> this.toJsonArray()
        is JsonElement -> this
        else -> JsonNull
    }
}

/**
 * Returns the [Any], converted to a JSON String, or null when it is null.
 */
fun Any?.toJsonString() =
    if (this != null) {
        (Json.encodeToString(this.toJsonElement()))
    } else {
        // Null maps to null rather than the string "null", while other unsupported values still
        // encode as "null".
        null
    }

/**
 * Returns the [Map] of [Any?]s, converted to JsonObject.
 */
fun Map<*, *>.toJsonObject(): JsonObject =
    JsonObject(this.mapKeys { it.key.toString() }.mapValues { it.value.toJsonElement() })


/**
 * Keeps nulls as JsonNull entries, so list length is preserved.
 */
fun Iterable<*>.toJsonArray(): JsonArray = JsonArray(this.map(Any?::toJsonElement))
