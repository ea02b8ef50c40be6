/*
 * Reads and writes KusConversationEndNetworkPostBody as a JSON object with a locked flag and a
 * lockReason string. fromJson records in mask0 whether locked appeared. If it did, the constructor
 * is called directly; if not, a cached reflective constructor lets the class's own default for
 * locked apply. lockReason is required on both paths, and neither key accepts an explicit JSON
 * null.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // Generated code from Moshi Kotlin codegen.
 * ```
 */
@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST"
)
internal class KusConversationEndNetworkPostBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KusConversationEndNetworkPostBody>() {
  /**
   * selectName returns the index of a key in this list, so the numbered branches in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locked", "lockReason")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "locked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lockReason")

  @Volatile
  private var constructorRef: Constructor<KusConversationEndNetworkPostBody>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("KusConversationEndNetworkPostBody").append(')') }

  public override fun fromJson(reader: JsonReader): KusConversationEndNetworkPostBody {
    var locked: Boolean? = false
    var lockReason: String? = null
    // -1 has every bit set, and reading locked clears bit 0. For example,
    // {"locked":true,"lockReason":"x"} leaves 0xfffffffe and takes the direct call, while
    // {"lockReason":"x"} leaves -1 and takes the reflective path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          locked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locked", "locked",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lockReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lockReason",
              "lockReason", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return KusConversationEndNetworkPostBody(
        locked = locked!!,
        lockReason = lockReason ?: throw Util.missingProperty("lockReason", "lockReason", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<KusConversationEndNetworkPostBody> = this.constructorRef ?:
          KusConversationEndNetworkPostBody::class.java.getDeclaredConstructor(Boolean::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters take their defaults, so a locked value
      // left at false is ignored when bit 0 is still set; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          locked,
          lockReason ?: throw Util.missingProperty("lockReason", "lockReason", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: KusConversationEndNetworkPostBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locked")
    booleanAdapter.toJson(writer, value_.locked)
    writer.name("lockReason")
    stringAdapter.toJson(writer, value_.lockReason)
    writer.endObject()
  }
}
