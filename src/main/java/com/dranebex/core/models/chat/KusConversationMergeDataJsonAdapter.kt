/*
 * Converts KusConversationMergeData to and from a JSON object with one optional relationships key.
 * The nested value goes to an adapter that is obtained from Moshi when the adapter is built. No
 * bitmask or reflective constructor is needed because the only field has no default.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.KusRelationships
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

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
internal class KusConversationMergeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KusConversationMergeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("relationships")

  private val nullableKusRelationshipsAdapter: JsonAdapter<KusRelationships?> =
      moshi.adapter(KusRelationships::class.java, emptySet(), "relationships")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("KusConversationMergeData").append(')') }

  public override fun fromJson(reader: JsonReader): KusConversationMergeData {
    var relationships: KusRelationships? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is relationships, and -1 marks any other key, whose name and value are skipped.
      // relationships stays null when the key is absent or holds JSON null.
      when (reader.selectName(options)) {
        0 -> {
          relationships = nullableKusRelationshipsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KusConversationMergeData(
        relationships = relationships
    )
  }

  /**
   * The relationships key is named even when its value is null; the nullable adapter then writes
   * the null.
   */
  public override fun toJson(writer: JsonWriter, value_: KusConversationMergeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relationships")
    nullableKusRelationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }
}
