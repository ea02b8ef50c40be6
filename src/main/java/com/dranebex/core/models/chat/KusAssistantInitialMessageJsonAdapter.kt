/*
 * Converts KusAssistantInitialMessage to and from a JSON object with Moshi. Sub-adapters for each
 * field type are obtained from the supplied Moshi once at construction and reused by both
 * directions. fromJson reads keys in any order into local variables, then builds the object and
 * requires meta and direction. toJson writes the six keys in a fixed order.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusAssistantInitialMessageJsonAdapter(moshi: Moshi) : JsonAdapter<KusAssistantInitialMessage>() {
  /**
   * Position in this list is the index selectName returns, so the when branches 0 to 5 in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("meta", "direction", "directionType",
      "importedAt", "lang", "trackingId")

  private val kusAssistantInitTemplateAdapter: JsonAdapter<KusAssistantInitTemplate> =
      moshi.adapter(KusAssistantInitTemplate::class.java, emptySet(), "meta")

  private val kusChatMessageDirectionAdapter: JsonAdapter<KusChatMessageDirection> =
      moshi.adapter(KusChatMessageDirection::class.java, emptySet(), "direction")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "directionType")

  /**
   * Requested with the KusOptionalDate qualifier, so Moshi supplies whichever adapter is
   * registered for that annotated Long rather than the plain Long adapter.
   */
  private val nullableLongAtKusOptionalDateAdapter:
      JsonAdapter<@KusOptionalDate Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf(KusOptionalDate()), "importedAt")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("KusAssistantInitialMessage").append(')') }


  override fun fromJson(reader: JsonReader): KusAssistantInitialMessage {
    var meta: KusAssistantInitTemplate? = null
    var direction: KusChatMessageDirection? = null
    var directionType: String? = null
    var importedAt: Long? = null
    var lang: String? = null
    var trackingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for meta or direction throws here. A key that never appears leaves the
        // variable null, and missingProperty rejects it after the loop.
        0 -> meta = kusAssistantInitTemplateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("meta", "meta", reader)
        1 -> direction = kusChatMessageDirectionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("direction", "direction", reader)
        2 -> directionType = nullableStringAdapter.fromJson(reader)
        3 -> importedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
        4 -> lang = nullableStringAdapter.fromJson(reader)
        5 -> trackingId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KusAssistantInitialMessage(
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
        directionType = directionType,
        importedAt = importedAt,
        lang = lang,
        trackingId = trackingId
    )
  }

  override fun toJson(writer: JsonWriter, value_: KusAssistantInitialMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written even for null values; whether those nulls reach the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("meta")
    kusAssistantInitTemplateAdapter.toJson(writer, value_.meta)
    writer.name("direction")
    kusChatMessageDirectionAdapter.toJson(writer, value_.direction)
    writer.name("directionType")
    nullableStringAdapter.toJson(writer, value_.directionType)
    writer.name("importedAt")
    nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.importedAt)
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("trackingId")
    nullableStringAdapter.toJson(writer, value_.trackingId)
    writer.endObject()
  }
}
