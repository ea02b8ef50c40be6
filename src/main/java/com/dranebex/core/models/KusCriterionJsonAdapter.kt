/*
 * Converts KusCriterion to and from JSON: fromJson skips every entry of the object and returns a
 * criterion with all fields null, and toJson writes an empty object.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "unused"
)
internal class KusCriterionJsonAdapter(moshi: Moshi) : JsonAdapter<KusCriterion>() {
    /**
     * With no names listed, selectName returns -1 for every key, so only the skip branch ever
     * runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("KusCriterion").append(')')
    }

    public override fun fromJson(reader: JsonReader): KusCriterion {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusCriterion()
    }

    public override fun toJson(writer: JsonWriter, value_: KusCriterion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is always {} whatever the value holds, so a round trip loses all four fields.
        writer.beginObject()
        writer.endObject()
    }
}
