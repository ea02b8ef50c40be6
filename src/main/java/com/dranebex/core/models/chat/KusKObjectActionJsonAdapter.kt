/*
 * Maps KusKObjectAction to a JSON object with five keys, read in any order, with unknown keys
 * skipped. titleText and value must be present and non-null, and detailsText and imageUrl accept
 * null or absence. valueType is optional but may not be JSON null. A mask records whether
 * valueType was read: if it was, the direct constructor is used; otherwise a cached reflective
 * constructor gets the mask so the class default fills it in.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusKObjectActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusKObjectAction>() {
  /**
   * The order fixes the indexes selectName returns, from 0 for titleText to 4 for valueType. A
   * return of -1 means a name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("titleText", "detailsText",
      "imageUrl", "value", "valueType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "titleText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "detailsText")

  /**
   * Set on the first read that lacks valueType. It is volatile so a constructor stored by one
   * thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<KusKObjectAction>? = null

  /**
   * 38 is the built length: 21 prefix characters, 16 for KusKObjectAction and a closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("KusKObjectAction").append(')') }

  public override fun fromJson(reader: JsonReader): KusKObjectAction {
    var titleText: String? = null
    var detailsText: String? = null
    var imageUrl: String? = null
    var value: String? = null
    var valueType: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value overwrites the earlier one, here and in every other
        // branch.
        0 -> {
          // titleText
          titleText = stringAdapter.fromJson(reader)
          if (titleText == null) {
            throw Util.unexpectedNull("titleText", "titleText", reader)
          }
        }
        1 -> {
          // detailsText
          detailsText = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // imageUrl
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // value
          value = stringAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        4 -> {
          // valueType
          valueType = stringAdapter.fromJson(reader)
          if (valueType == null) {
            throw Util.unexpectedNull("valueType", "valueType", reader)
          }
          // valueType is the fifth parameter, so its bit is 4 (0x10). Clearing that bit turns -1
          // into 0xffffffef, the value tested below.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
       KusKObjectAction(
        titleText = titleText ?:
            throw Util.missingProperty("titleText", "titleText", reader),
        detailsText = detailsText,
        imageUrl = imageUrl,
        value = value ?:
            throw Util.missingProperty("value__", "value", reader),
        valueType = valueType ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
)
    } else {
       // Here mask0 is still -1, so bit 4 tells the constructor to replace the null valueType with
       // its declared default. The required titleText and value are still checked before the call.
       val localConstructor: Constructor<KusKObjectAction> = this.constructorRef ?:
          KusKObjectAction::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
       localConstructor.newInstance(
        titleText ?: throw Util.missingProperty("titleText", "titleText", reader),
        detailsText,
        imageUrl,
        value ?: throw Util.missingProperty("value__", "value", reader),
        valueType,
        mask0,
        null)
    }
  }

  /**
   * Null input is rejected. detailsText and imageUrl go through the nullable adapter, so their
   * nulls are passed to the writer instead of throwing.
   */
  public override fun toJson(writer: JsonWriter, value_: KusKObjectAction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("titleText")
    stringAdapter.toJson(writer, value_.titleText)
    writer.name("detailsText")
    nullableStringAdapter.toJson(writer, value_.detailsText)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("valueType")
    stringAdapter.toJson(writer, value_.valueType)
    writer.endObject()
  }
}
