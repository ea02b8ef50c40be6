/*
 * Reads and writes KusSessionStats as a JSON object with id, rawJson, totalUnreadCount and
 * sessionsWithUnreads. While scanning keys, fromJson fills local variables and uses a bitmask to
 * track only the two properties that have defaults. If both appeared it calls the constructor
 * directly; otherwise it uses the reflected default-argument constructor cached in constructorRef.
 * toJson writes all four keys every time, nulls included.
 */
package com.dranebex.core.models.chat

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
class KusSessionStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KusSessionStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rawJson", "totalUnreadCount",
      "sessionsWithUnreads")

  /**
   * This adapter is non-null, and fromJson turns a JSON null for id into an unexpectedNull error
   * instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "rawJson")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "totalUnreadCount")

  private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
      moshi.adapter<Map<String, Int>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "sessionsWithUnreads")

  @Volatile
  private var constructorRef: Constructor<KusSessionStats>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("KusSessionStats").append(')') }

  override fun fromJson(reader: JsonReader): KusSessionStats {
    var id: String? = null
    var rawJson: String? = null
    var totalUnreadCount: Int? = null
    var sessionsWithUnreads: Map<String, Int>? = null
    // Only bit 0 (id) and bit 1 (rawJson) are ever cleared. totalUnreadCount and
    // sessionsWithUnreads have no defaults, so an absent key just leaves them null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // rawJson
          rawJson = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // No mask update here: the value goes to the constructor as is, and is null when the key
        // is missing.
        2 -> // totalUnreadCount
             totalUnreadCount = nullableIntAdapter.fromJson(reader)
        3 -> // sessionsWithUnreads
             sessionsWithUnreads = nullableMapOfStringIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. The cast of id cannot fail, because bit 0 is
    // cleared only after a non-null id has been read.
    if (mask0 == 0xfffffffc.toInt()) {
      // Non-transient constructor properties found, use direct invocation
      return KusSessionStats(
          id = id as String,
          rawJson = rawJson,
          totalUnreadCount = totalUnreadCount,
          sessionsWithUnreads = sessionsWithUnreads
      )
    } else {
      // Some properties with defaults were absent; the synthetic constructor fills them in.
      val result: KusSessionStats
      // Mirrors the synthetic constructor: four properties, the int mask, then the marker. For
      // JSON that has rawJson but lacks id, mask0 is 0xfffffffd, and the set bit 0 makes the
      // constructor use the empty-string default for id.
      val localConstructor = this.constructorRef ?:
          KusSessionStats::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Map::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it } 
      result = localConstructor.newInstance(
          id,
          rawJson,
          totalUnreadCount,
          sessionsWithUnreads,
          mask0,
          null
      )
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: KusSessionStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rawJson")
    nullableStringAdapter.toJson(writer, value_.rawJson)
    writer.name("totalUnreadCount")
    nullableIntAdapter.toJson(writer, value_.totalUnreadCount)
    writer.name("sessionsWithUnreads")
    nullableMapOfStringIntAdapter.toJson(writer, value_.sessionsWithUnreads)
    writer.endObject()
  }
}
