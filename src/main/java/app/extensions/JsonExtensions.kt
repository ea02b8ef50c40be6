/*
 * Serializes any non-null value to a JSON string with the Gson instance held by EmptyGsonHolder.
 */
package app.extensions

import us.cylevik.client.gson.EmptyGsonHolder

fun <T : Any> T.toJson(): String = EmptyGsonHolder.gson.toJson(this)
