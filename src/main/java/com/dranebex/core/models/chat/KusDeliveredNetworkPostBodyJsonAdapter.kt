/*
 * Converts KusDeliveredNetworkPostBody to and from a JSON object with one boolean key,
 * "delivered". While reading, a bit mask records whether that key appeared. If it did, the
 * constructor is called directly. If not, a defaults constructor found by reflection is called
 * with the mask, so the class's own default is used.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KusDeliveredNetworkPostBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusDeliveredNetworkPostBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivered")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "delivered")

  @Volatile
  private var constructorRef: Constructor<KusDeliveredNetworkPostBody>? = null

  /**
   * Capacity 49 matches the built text: 21 prefix characters, 27 for the type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("KusDeliveredNetworkPostBody").append(')') }

  public override fun fromJson(reader: JsonReader): KusDeliveredNetworkPostBody {
    var delivered: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // delivered
          delivered = booleanAdapter.fromJson(reader)
          if (delivered == null) {
            // An explicit JSON null is rejected here rather than falling back to the default.
            throw Util.unexpectedNull("delivered", "delivered", reader)
          }

          // Clearing bit 0 records that delivered came from the JSON. So {"delivered":true} leaves
          // mask0 at 0xfffffffe and takes the direct path below, while {} keeps it at -1.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
       KusDeliveredNetworkPostBody(
        delivered = delivered as Boolean)
    } else {
       // With bit 0 still set, the constructor ignores the placeholder false passed for delivered
       // and applies its declared default. The lookup is done once and kept in constructorRef.
       val localConstructor: Constructor<KusDeliveredNetworkPostBody> = this.constructorRef ?:
          KusDeliveredNetworkPostBody::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
       localConstructor.newInstance(
        delivered,
        mask0,
        null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: KusDeliveredNetworkPostBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("delivered")
    booleanAdapter.toJson(writer, value_.delivered)
    writer.endObject()
  }
}
