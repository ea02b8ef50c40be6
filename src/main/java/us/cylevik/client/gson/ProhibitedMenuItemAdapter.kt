/*
 * Lets Gson read and write ProhibitedMenuItem as a bare JSON string via toString and fromString.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import us.cylevik.client.response.ProhibitedMenuItem

/**
 * Type adapater for ProhibitedMenuItem, so that it can be serialized and
 * deserialized into JSON.
 */
class ProhibitedMenuItemAdapter : JsonSerializer<ProhibitedMenuItem>, JsonDeserializer<ProhibitedMenuItem> {
    override fun serialize(src: ProhibitedMenuItem?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null source gives null instead of a primitive. Otherwise the item's toString text is
        // written.
        return src?.toString()?.let { JsonPrimitive(it) }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ProhibitedMenuItem? {
        // The safe call turns a null element into a null argument, and fromString decides what
        // that yields.
        return ProhibitedMenuItem.fromString(json?.asString)
    }
}
