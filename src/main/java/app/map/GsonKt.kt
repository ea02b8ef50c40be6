/*
 * Copies an object through a JSON round trip with Gson, serializes it with a second Gson instance,
 * and gives its class name.
 */
package app.map

import com.google.gson.Gson
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.client.gson.GsonExtras

inline fun <reified T: Any> T.deepCopy(): T {
    val gson: Gson = GsonExtras.gson
    // Uses the runtime class, so a subclass copies as itself; anything the JSON form drops is lost
    // from the copy.
    return gson.fromJson(gson.toJson(this), javaClass)
}

inline fun Any.simpleClassName(): String = javaClass.simpleName

inline fun <reified T : Any> T.toJson2(): String = EmptyGsonHolder.gson.toJson(this)
