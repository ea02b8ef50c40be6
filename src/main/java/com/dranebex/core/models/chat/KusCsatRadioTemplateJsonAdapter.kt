/*
 * Converts KusCsatRadioTemplate values to and from JSON objects with Moshi. Each field's adapter
 * is fetched from the Moshi instance once, when the adapter is built, and reused on every call.
 * fromJson collects the fields into local nullable variables and builds the object only after the
 * whole JSON object has been read. toJson always writes all six names in a fixed order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KusCsatRadioTemplateJsonAdapter(moshi: Moshi): JsonAdapter<KusCsatRadioTemplate>() {
  /**
   * The order of these names is the index that selectName returns, so it must stay in step with
   * the numbered branches in fromJson; selectName returns -1 for a name not in this list.
   */
  private val options: JsonReader.Options= JsonReader.Options.of("id",
      "prompt",
      "isRequired",
      "type",
      "enumeration",
      "enumerationRaw"
  )
  /**
   * One non-null adapter serves both id and prompt; the last argument is only a field label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
      emptySet(), "id")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isRequired")
  /**
   * Nullable, so an explicit JSON null for type is stored as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "type")
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(),
          "enumeration")
  /**
   * Same element type as listOfStringAdapter, but nullable, so enumerationRaw may be JSON null
   * while enumeration may not.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(),
          "enumerationRaw")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("KusCsatRadioTemplate").append(')') }

  /**
   * A repeated key overwrites the earlier value. For example,
   * {"id":"a","prompt":"p","isRequired":true,"enumeration":[]} yields type and enumerationRaw as
   * null. An explicit null for id fails at once with unexpectedNull, while a missing id fails only
   * after endObject, with missingProperty.
   */
  override fun fromJson(reader: JsonReader): KusCsatRadioTemplate {
    var id: String? = null
    var prompt: String? = null
    var isRequired: Boolean? = null
    var type: String? = null
    var enumeration: List<String>? = null
    var enumerationRaw: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          prompt =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt", reader)
        }
        2 -> {
          isRequired =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequired", "isRequired", reader)
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          enumeration =
              listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enumeration",
                  "enumeration",
                  reader)
        }
        5 -> {
          enumerationRaw = nullableListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName moves past the unmatched name and skipValue past its
          // value, nested arrays or objects included, so the next hasNext sees the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only type and enumerationRaw may be absent; the other four throw if they never appeared.
    return KusCsatRadioTemplate(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        isRequired = isRequired ?: throw Util.missingProperty("isRequired", "isRequired", reader),
        type = type,
        enumeration = enumeration ?: throw Util.missingProperty("enumeration", "enumeration",
            reader),
        enumerationRaw = enumerationRaw
    )
  }

  /**
   * A null type or enumerationRaw is passed to its nullable adapter, and the writer's null
   * settings decide whether it appears in the output.
   */
  override fun toJson(writer: JsonWriter, value: KusCsatRadioTemplate?) {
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
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("enumeration")
    listOfStringAdapter.toJson(writer, value.enumeration)
    writer.name("enumerationRaw")
    nullableListOfStringAdapter.toJson(writer, value.enumerationRaw)
    writer.endObject()
  }

}
