/*
 * Converts KusCsatScale objects to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each against a fixed name list and hands its value to a delegate adapter for that type.
 * It builds the scale only after the object closes. toJson writes the same four keys back in a
 * fixed order, and every field is required and non-null.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusCsatScaleJsonAdapter(moshi: Moshi) : JsonAdapter<KusCsatScale>() {
  /**
   * The order of these names sets the index that selectName returns: 0 is labelHigh and 3 is
   * options. Reordering the list without changing the when branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("labelHigh", "labelLow", "type", "options")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "labelHigh")

  private val kusSatisfactionScaleTypeAdapter: JsonAdapter<KusSatisfactionScaleType> =
    moshi.adapter(KusSatisfactionScaleType::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.java, emptySet(), "options")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("KusCsatScale").append(')')
  }

  override fun fromJson(reader: JsonReader): KusCsatScale {
    // The locals start as null so that a key absent from the JSON can be caught after the loop,
    // whatever order the keys arrive in.
    var labelHigh: String? = null
    var labelLow: String? = null
    var type: KusSatisfactionScaleType? = null
    var options: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A key that is present but holds an explicit null, such as {"labelHigh": null}, fails
        // here with unexpectedNull. That error is separate from the missingProperty error below,
        // which covers an absent key.
        0 -> labelHigh = stringAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("labelHigh", "labelHigh", reader)

        1 -> labelLow = stringAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("labelLow", "labelLow", reader)

        2 -> type = kusSatisfactionScaleTypeAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("type", "type", reader)

        // The first argument, "options_", is the property name used in the error message, and the
        // second is the JSON key.
        3 -> options = intAdapter.fromJson(reader)
        ?: throw Util.unexpectedNull("options_", "options", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, so the last one wins. A missing key throws
    // here, after the whole object has been consumed.
    return KusCsatScale(
        labelHigh = labelHigh ?: throw Util.missingProperty("labelHigh", "labelHigh", reader),
        labelLow = labelLow ?: throw Util.missingProperty("labelLow", "labelLow", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KusCsatScale?) {
    // Only non-null values are accepted, and callers that must write null have to wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("labelHigh")
    stringAdapter.toJson(writer, value.labelHigh)
    writer.name("labelLow")
    stringAdapter.toJson(writer, value.labelLow)
    writer.name("type")
    kusSatisfactionScaleTypeAdapter.toJson(writer, value.type)
    writer.name("options")
    intAdapter.toJson(writer, value.options)
    writer.endObject()
  }
}
