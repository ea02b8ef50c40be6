/*
 * Converts KusCsatTextTemplate objects to and from JSON with Moshi. fromJson matches each key
 * against a fixed name list, reads it through a delegate adapter, and builds the template once the
 * object closes. id, prompt and isRequired must be present and non-null. type is optional and may
 * be null, and toJson writes all four keys in a fixed order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusCsatTextTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<KusCsatTextTemplate>() {
  /**
   * selectName returns the position in this list, 0 through 3, and that position picks the when
   * branch below.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("id", "prompt", "isRequired", "type")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "isRequired")

  /**
   * This adapter comes from the same String type as stringAdapter. The difference is that fromJson
   * keeps its null result for type instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "type")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("KusCsatTextTemplate").append(')')
  }

  override fun fromJson(reader: JsonReader): KusCsatTextTemplate {
    var id: String? = null
    var prompt: String? = null
    var isRequired: Boolean? = null
    // After parsing, type is null both when the key is absent and when it holds null, so those two
    // cases cannot be told apart.
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "id", "id",
            reader
        )

        1 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "prompt",
            "prompt", reader
        )

        // An explicit null for isRequired is rejected here, and it never defaults to false.
        2 -> isRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isRequired",
            "isRequired", reader
        )

        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run after endObject, so keys may come in any order. A repeated key keeps its last
    // value, and type is passed through even when null.
    return KusCsatTextTemplate(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        isRequired = isRequired ?: throw Util.missingProperty("isRequired", "isRequired", reader),
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: KusCsatTextTemplate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("prompt")
    stringAdapter.toJson(writer, value.prompt)
    writer.name("isRequired")
    booleanAdapter.toJson(writer, value.isRequired)
    writer.name("type")
    // A null type goes to the adapter as it is rather than being left out of the object.
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
