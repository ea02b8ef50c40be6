/*
 * Converts KusSatisfactionNetworkPostBody to and from a JSON object with the keys answers, rating
 * and submittedAt, using one adapter per value taken from the Moshi instance at construction.
 * fromJson records in a bitmask which keys appeared. If all three appeared it calls the primary
 * constructor; otherwise it calls the default-argument constructor through reflection and caches
 * that lookup in constructorRef. toJson always writes all three keys, nulls included, in a fixed
 * order.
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

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class KusSatisfactionNetworkPostBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KusSatisfactionNetworkPostBody>() {
  /**
   * Key order here fixes the indices selectName returns (0 answers, 1 rating, 2 submittedAt), so
   * any reordering must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("answers", "rating",
      "submittedAt")

  private val nullableListOfKusCsatAnswerAdapter: JsonAdapter<List<KusCsatAnswer>?> =
      moshi.adapter<List<KusCsatAnswer>?>(Types.newParameterizedType(List::class.java,
      KusCsatAnswer::class.java), emptySet(), "answers")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "rating")

  /**
   * The KusOptionalDate qualifier makes Moshi supply the Long adapter registered for that
   * annotation, so the JSON form of submittedAt depends on that adapter.
   */
  private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, setOf(KusOptionalDate()), "submittedAt")

  /**
   * Volatile so a constructor found by one thread is visible to others; a race only causes a
   * repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<KusSatisfactionNetworkPostBody>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("KusSatisfactionNetworkPostBody").append(')') }

  override fun fromJson(reader: JsonReader): KusSatisfactionNetworkPostBody {
    var answers: List<KusCsatAnswer>? = null
    var rating: Int? = null
    var submittedAt: Long? = null
    // Starts with every bit set. Reading answers, rating or submittedAt clears bit 0, 1 or 2, even
    // when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // answers
          answers = nullableListOfKusCsatAnswerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // rating
          rating = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // submittedAt
          submittedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three bits gives 0xfffffff8. If only rating is missing, mask0 is 0xfffffffa,
    // bit 1 stays set, and the else branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // Non-transient constructor properties found, use direct invocation
      return KusSatisfactionNetworkPostBody(
          answers = answers,
          rating = rating,
          submittedAt = submittedAt
      )
    } else {
      // Some properties were absent; the synthetic constructor fills in their defaults.
      val result: KusSatisfactionNetworkPostBody
      // Matches the synthetic constructor: the three properties, then an int mask in which a set
      // bit selects that parameter's default, then the marker type.
      val localConstructor = this.constructorRef ?:
          KusSatisfactionNetworkPostBody::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.javaObjectType,
          Long::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it } 
      result = localConstructor.newInstance(
          answers,
          rating,
          submittedAt,
          mask0,
          null
      )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: KusSatisfactionNetworkPostBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answers")
    nullableListOfKusCsatAnswerAdapter.toJson(writer, value_.answers)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("submittedAt")
    nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.submittedAt)
    writer.endObject()
  }
}
