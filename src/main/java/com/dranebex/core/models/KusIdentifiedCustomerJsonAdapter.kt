/*
 * Maps a KusIdentifiedCustomer to and from a JSON object with eleven named fields, using Moshi
 * adapters fetched once at construction for strings, arbitrary values, booleans and
 * KusDate-qualified longs. fromJson reads fields in any order into locals and records in a bit
 * mask which defaulted properties it saw. It then builds the object either through the primary
 * constructor or through a reflectively found synthetic constructor that fills the rest from
 * defaults. toJson writes every field in a fixed order, and the cached constructor is the only
 * state kept between calls.
 */
package com.dranebex.core.models

import com.dranebex.core.adapters.moshi.KusDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class KusIdentifiedCustomerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<KusIdentifiedCustomer>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * must keep this order; names not listed give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rawJson", "customerId",
      "trackingId", "email", "externalId", "verified", "verifiedAt", "createdAt", "updatedAt",
      "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "rawJson")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "verified")

  /**
   * The KusDate qualifier routes verifiedAt, createdAt and updatedAt through whatever adapter the
   * Moshi instance registers for that annotation instead of plain long handling.
   */
  private val longAtKusDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      setOf(KusDate()), "verifiedAt")

  /**
   * Set on the first fromJson call that needs the synthetic constructor; concurrent first calls
   * may each look it up, and the later write replaces the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<KusIdentifiedCustomer>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("KusIdentifiedCustomer").append(')') }

  public override fun fromJson(reader: JsonReader): KusIdentifiedCustomer {
    var id: String? = null
    var rawJson: Any? = null
    var customerId: String? = null
    var trackingId: String? = null
    var email: String? = null
    var externalId: String? = null
    // Only a placeholder: if "verified" is absent, bit 6 stays set and the synthetic constructor
    // uses the class default instead of this false.
    var verified: Boolean? = false
    var verifiedAt: Long? = null
    var createdAt: Long? = null
    var updatedAt: Long? = null
    var token: String? = null
    // Each bit stays set until the property with a default value behind it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rawJson = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // customerId and token clear no bit, so when absent they are passed as null with no
        // default applied.
        2 -> customerId = nullableStringAdapter.fromJson(reader)
        3 -> {
          trackingId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          externalId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // An explicit JSON null for verified or any of the three timestamps fails here with
          // unexpectedNull, while an absent timestamp fails later with missingProperty.
          verified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verified",
              "verified", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> verifiedAt = longAtKusDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "verifiedAt", "verifiedAt", reader)
        8 -> createdAt = longAtKusDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdAt", "createdAt", reader)
        9 -> updatedAt = longAtKusDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "updatedAt", "updatedAt", reader)
        10 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0, 1, 3, 4, 5 and 6 belong to defaulted properties; clearing all six from -1 leaves
    // 0xffffff84, since bit 2 and bits 7 and up are never cleared. For example, JSON lacking only
    // "email" leaves bit 4 set, giving 0xffffff94, and takes the else branch.
    if (mask0 == 0xffffff84.toInt()) {
      // Every property with a default value was read, so the primary constructor can be used.
      return KusIdentifiedCustomer(
          id = id,
          rawJson = rawJson,
          customerId = customerId,
          trackingId = trackingId,
          email = email,
          externalId = externalId,
          verified = verified as Boolean,
          verifiedAt = verifiedAt ?: throw Util.missingProperty("verifiedAt", "verifiedAt", reader),
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
          token = token
      )
    } else {
      // Some defaults are needed, so go through the synthetic constructor that takes the mask.
      val localConstructor: Constructor<KusIdentifiedCustomer> = this.constructorRef
          ?: KusIdentifiedCustomer::class.java.getDeclaredConstructor(String::class.java,
          Any::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the primary constructor's order plus the Int mask and a null marker;
      // each set bit in mask0 makes the constructor replace that argument with its default.
      return localConstructor.newInstance(
          id,
          rawJson,
          customerId,
          trackingId,
          email,
          externalId,
          verified,
          verifiedAt ?: throw Util.missingProperty("verifiedAt", "verifiedAt", reader),
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
          token,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all eleven names in the same order as options; whether null values actually appear is
   * left to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: KusIdentifiedCustomer?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("rawJson")
    nullableAnyAdapter.toJson(writer, value_.rawJson)

    writer.name("customerId")
    nullableStringAdapter.toJson(writer, value_.customerId)

    writer.name("trackingId")
    nullableStringAdapter.toJson(writer, value_.trackingId)

    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)

    writer.name("externalId")
    nullableStringAdapter.toJson(writer, value_.externalId)

    writer.name("verified")
    booleanAdapter.toJson(writer, value_.verified)

    writer.name("verifiedAt")
    // Timestamps are written through the same KusDate-qualified adapter that fromJson reads them
    // with.
    longAtKusDateAdapter.toJson(writer, value_.verifiedAt)

    writer.name("createdAt")
    longAtKusDateAdapter.toJson(writer, value_.createdAt)

    writer.name("updatedAt")
    longAtKusDateAdapter.toJson(writer, value_.updatedAt)

    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)

    writer.endObject()
  }
}
