/*
 * Converts KusChatMessage to and from a JSON object through per-field Moshi adapters looked up
 * once, when the adapter is constructed. fromJson accepts names in any order and matches each one
 * by index against the options list. It decodes the values into locals, skips unknown names, and
 * builds the message only after the closing brace. toJson writes the twelve mapped keys in a fixed
 * order. The @Transient properties are never touched, so a parsed message keeps their constructor
 * defaults.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusDate
import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class KusChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<KusChatMessage>() {
    /**
     * selectName returns a name's position in this list, so the branches 0 to 11 in fromJson
     * depend on this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "trackingId", "body", "direction", "directionType", "createdAt", "truncated", "importedAt", "attachmentIds", "rawJson", "template", "lang")

    /**
     * The same String adapter also backs nullableStringAdapter; only the null checks in fromJson
     * decide which fields may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "trackingId")

    private val kusChatMessageDirectionAdapter: JsonAdapter<KusChatMessageDirection> = moshi.adapter(KusChatMessageDirection::
    class.java, emptySet(), "direction")

    /**
     * The KusDate qualifier selects whichever Long adapter is registered for it, so createdAt's
     * JSON form is defined by that adapter.
     */
    private val longAtKusDateAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(KusDate()),
            "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "truncated")

    /**
     * This adapter is boxed so that importedAt can hold null.
     */
    private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(KusOptionalDate()), "importedAt")

    /**
     * Types.newParameterizedType keeps the String element type available at runtime for the list
     * adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "attachmentIds")

    /**
     * Moshi's adapter for Any yields plain maps, lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "rawJson")

    private val nullableKusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate?> = moshi.adapter(KusMessageTemplate::
    class.java, emptySet(), "template")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("KusChatMessage").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): KusChatMessage {
        var id: String? = null
        var trackingId: String? = null
        var body: String? = null
        var direction: KusChatMessageDirection? = null
        var directionType: String? = null
        // createdAt, truncated and importedAt start at the constructor defaults, so an absent key
        // gives the same values the constructor would. An explicit null differs: {"truncated":
        // null} leaves truncated as null rather than false.
        var createdAt = 0L
        var truncated: Boolean? = false
        var importedAt: Long? = 0L
        var attachmentIds: MutableList<String>? = null
        var rawJson: Any? = null
        var template: KusMessageTemplate? = null
        var lang: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null id throws here, unlike an absent id.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> trackingId = this.nullableStringAdapter.fromJson(reader)
                2 -> body = this.nullableStringAdapter.fromJson(reader)
                // A null direction throws unexpectedNull here; an absent one throws
                // missingProperty when the message is built.
                3 -> direction = this.kusChatMessageDirectionAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("direction", "direction", reader)
                4 -> directionType = this.nullableStringAdapter.fromJson(reader)
                // A null createdAt throws, while an absent one stays 0.
                5 -> createdAt = this.longAtKusDateAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("createdAt", "createdAt", reader)
                6 -> truncated = this.nullableBooleanAdapter.fromJson(reader)
                7 -> importedAt = this.nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                8 -> attachmentIds = this.nullableListOfStringAdapter.fromJson(reader)
                9 -> rawJson = this.nullableAnyAdapter.fromJson(reader)
                10 -> template = this.nullableKusMessageTemplateAdapter.fromJson(reader)
                11 -> lang = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value must be consumed so that the loop
                    // resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The reader must be past the closing brace before the message is built, so a malformed
        // object fails before any construction.
        reader.endObject()
        // A missing "id" falls back to the constructor default
        return KusChatMessage(id
                ?: "", trackingId, body, direction
                ?: throw Util.missingProperty("direction", "direction", reader), directionType, createdAt,
                truncated, importedAt, attachmentIds = attachmentIds, rawJson = rawJson, template =
                template, lang = lang)
    }

    override fun toJson(writer: JsonWriter, value: KusChatMessage?) {
        // Callers that need to write null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the same order as options, and the @Transient fields are dropped, so a round
        // trip loses values such as conversationId and sentByUser.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("trackingId")
        this.nullableStringAdapter.toJson(writer, value.trackingId)
        writer.name("body")
        this.nullableStringAdapter.toJson(writer, value.body)
        writer.name("direction")
        this.kusChatMessageDirectionAdapter.toJson(writer, value.direction)
        writer.name("directionType")
        this.nullableStringAdapter.toJson(writer, value.directionType)
        writer.name("createdAt")
        this.longAtKusDateAdapter.toJson(writer, value.createdAt)
        writer.name("truncated")
        this.nullableBooleanAdapter.toJson(writer, value.truncated)
        writer.name("importedAt")
        this.nullableLongAtKusOptionalDateAdapter.toJson(writer, value.importedAt)
        writer.name("attachmentIds")
        this.nullableListOfStringAdapter.toJson(writer, value.attachmentIds)
        writer.name("rawJson")
        this.nullableAnyAdapter.toJson(writer, value.rawJson)
        writer.name("template")
        this.nullableKusMessageTemplateAdapter.toJson(writer, value.template)
        writer.name("lang")
        this.nullableStringAdapter.toJson(writer, value.lang)
        writer.endObject()
    }
}
