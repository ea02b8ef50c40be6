/*
 * Converts a KusAssistantRule to and from a four-key JSON object, using one Moshi adapter per
 * field type that is fetched once at construction. Reading matches each key by its index in the
 * options table, so the branches in fromJson must follow that key order, and unknown keys are
 * skipped. Writing always emits all four keys in a fixed order, passing each field value, null or
 * not, to its adapter.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KusAssistantRuleJsonAdapter(moshi: Moshi) : JsonAdapter<KusAssistantRule>() {

    /**
     * selectName returns a key's position in this list, so 0 is "name" and 3 is "actions".
     */
    private val options = JsonReader.Options.of("name", "id", "criteria", "actions")

    /**
     * Both name and id are strings, so both use this adapter.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableKusCriteriaAdapter = moshi.adapter<KusCriteria>(KusCriteria::class.java, emptySet(), "criteria")

    private val nullableListOfKusAssistantActionAdapter = moshi.adapter<List<KusAssistantAction>?>(Types.newParameterizedType(List::class.java, KusAssistantAction::class.java), emptySet(), "actions")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("KusAssistantRule").append(')')
    }

    override fun fromJson(reader: JsonReader): KusAssistantRule {
        reader.beginObject()
        var name: String? = null
        var id: String? = null
        var criteria: KusCriteria? = null
        var actions: List<KusAssistantAction>? = null
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> criteria = nullableKusCriteriaAdapter.fromJson(reader)
                3 -> actions = nullableListOfKusAssistantActionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON leave their field null, so an empty object {} gives
        // KusAssistantRule(null, null, null, null).
        return KusAssistantRule(name, id, criteria, actions)
    }

    override fun toJson(writer: JsonWriter, value: KusAssistantRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("criteria")
        nullableKusCriteriaAdapter.toJson(writer, value.criteria)
        writer.name("actions")
        nullableListOfKusAssistantActionAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
