/*
 * Reads and writes KusArrayBaseModel as a JSON object with optional data and included arrays. Each
 * array is handed to the adapter the supplied Moshi resolves for a List of KusModel. Reading
 * tolerates missing and unknown keys, and writing names both keys in a fixed order.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KusArrayBaseModelJsonAdapter(moshi: Moshi) : JsonAdapter<KusArrayBaseModel>() {

    /**
     * Positions here are the numbers matched in fromJson: 0 for data and 1 for included.
     * Reordering the names would swap the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data",
            "included")

    private val nullableListOfKusModelAdapter: JsonAdapter<List<KusModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KusModel::class.java),
            emptySet(), "data")

    /**
     * Capacity 39 is the exact length: 21 prefix characters, 17 for the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("KusArrayBaseModel").append(')')
    }

    override fun fromJson(reader: JsonReader): KusArrayBaseModel {
        var data: List<KusModel>? = null
        var included: List<KusModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names give -1, and both name and value are skipped. For example,
            // {"data":[],"meta":5} yields an empty data list and a null included list.
            when (reader.selectName(options)) {
                0 -> data = nullableListOfKusModelAdapter.fromJson(reader)
                1 -> included = nullableListOfKusModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusArrayBaseModel(
            data = data,
            included = included
        )
    }

    override fun toJson(writer: JsonWriter, value_: KusArrayBaseModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfKusModelAdapter.toJson(writer, value_.data)
        writer.name("included")
        nullableListOfKusModelAdapter.toJson(writer, value_.included)
        writer.endObject()
    }
}
