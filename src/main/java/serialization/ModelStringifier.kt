/*
 * Serializes a Gson JsonObject to its JSON text through toString.
 */
package serialization

import com.google.gson.JsonObject
import persistence.ModelSerializer

class ModelStringifier : ModelSerializer<JsonObject> {
    override fun serialize(model: JsonObject): String = model.toString()
}
