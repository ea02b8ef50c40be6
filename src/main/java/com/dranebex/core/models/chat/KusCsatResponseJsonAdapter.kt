/*
 * Converts KusCsatResponse to and from JSON with Moshi. Every property is nullable, so a JSON null
 * is never an error, but a missing key still matters because lockedAt and scheduledFor default to
 * 0 instead of null. fromJson records which of the five keys it saw in a bitmask. When all five
 * are present it calls the normal constructor. Otherwise it calls the class's synthetic defaults
 * constructor through reflection, looking it up on first use and caching it.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusCsatResponseJsonAdapter(moshi: Moshi): JsonAdapter<KusCsatResponse>() {
  /**
   * Volatile makes a constructor cached by one thread visible to the others; threads racing on
   * first use each look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<KusCsatResponse>? = null

  private val options: JsonReader.Options= JsonReader.Options.of("status",
      "answers",
      "rating",
      "lockedAt",
      "scheduledFor"
  )
  private val nullableKusCsatStatusAdapter: JsonAdapter<KusCsatStatus?> =
      moshi.adapter(KusCsatStatus::class.java, emptySet(), "status")
  private val nullableListOfKusCsatAnswerAdapter: JsonAdapter<List<KusCsatAnswer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KusCsatAnswer::class.java),
          emptySet(),
          "answers")

  private val nullableIntAdapter: JsonAdapter<Int?> =
          moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

  /**
   * Serves both lockedAt and scheduledFor and carries the KusOptionalDate qualifier, so Moshi
   * returns the adapter registered for that annotation, not a plain Long adapter.
   */
  private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> = moshi.adapter(
      Long::class.javaObjectType,
      setOf(KusOptionalDate()),
      "lockedAt")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("KusCsatResponse").append(')') }

  override fun fromJson(reader: JsonReader): KusCsatResponse {
    var status: KusCsatStatus? = null
    var answers: List<KusCsatAnswer>? = null
    var rating: Int? = null
    var lockedAt: Long? = null
    var scheduledFor: Long? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableKusCsatStatusAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          answers = nullableListOfKusCsatAnswerAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          rating = nullableIntAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          lockedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          scheduledFor = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all five keys were read, the bits 1, 2, 4, 8 and 16 are cleared: -1 minus 31 gives -32.
    // With only status and rating, the mask is -1 and not 1 and not 4, which is -6, so the
    // defaults path runs.
    if (mask == -32) {
      return KusCsatResponse(
          status = status,
          answers = answers,
          rating = rating,
          lockedAt = lockedAt,
          scheduledFor = scheduledFor
      )
    }
    // Some properties were absent: use the defaults constructor so they keep their default values.
    val localConstructor: Constructor<KusCsatResponse> = this.constructorRef
        ?: KusCsatResponse::class.java.getDeclaredConstructor(
            KusCsatStatus::class.java,
            List::class.java,
            Int::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Set bits tell the synthetic constructor which arguments to replace with defaults; in the -6
    // example, answers becomes null while lockedAt and scheduledFor become 0. The trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(status, answers, rating, lockedAt, scheduledFor, mask, null)
  }

  /**
   * All five names are always written, including null values, in the same order as the options
   * list.
   */
  override fun toJson(writer: JsonWriter, value: KusCsatResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableKusCsatStatusAdapter.toJson(writer, value.status)
    writer.name("answers")
    nullableListOfKusCsatAnswerAdapter.toJson(writer, value.answers)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value.rating)
    writer.name("lockedAt")
    nullableLongAtKusOptionalDateAdapter.toJson(writer, value.lockedAt)
    writer.name("scheduledFor")
    nullableLongAtKusOptionalDateAdapter.toJson(writer, value.scheduledFor)
    writer.endObject()
  }
}
