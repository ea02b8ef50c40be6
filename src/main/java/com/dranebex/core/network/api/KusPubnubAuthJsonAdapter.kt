/*
 * Converts KusPubnubAuth to and from a JSON object, matching the three keys through a preselected
 * options table and handing each value to a Moshi adapter built once per adapter instance. Reading
 * gathers fields into nullable locals and builds the object only after the whole object is
 * consumed, so key order in the input does not matter. Writing always emits the three keys in one
 * fixed order.
 */
package com.dranebex.core.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class KusPubnubAuthJsonAdapter(moshi: Moshi) : JsonAdapter<KusPubnubAuth>() {
    /**
     * Index order here fixes the when branches in fromJson: 0 is ttl, 1 is sharedKeyset, 2 is
     * orgKeysets.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ttl", "sharedKeyset", "orgKeysets")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "ttl"
    )

    private val kusKeysetTokenAdapter: JsonAdapter<KusKeysetToken> =
        moshi.adapter<KusKeysetToken>(KusKeysetToken::class.java, emptySet(), "sharedKeyset")

    /**
     * MutableList::class.java is java.util.List, so this adapter serves the read-only List field
     * type.
     */
    private val listOfKusKeysetTokenAdapter: JsonAdapter<List<KusKeysetToken>> =
        moshi.adapter<List<KusKeysetToken>>(
            Types.newParameterizedType(
                MutableList::class.java,
                KusKeysetToken::class.java
            ), emptySet(), "orgKeysets"
        )

    override fun toString(): String {
        return StringBuilder(35).run {
            append("GeneratedJsonAdapter(").append("KusPubnubAuth")
            append(')')
            toString()
        }
    }

    /**
     * A key present with a JSON null fails at once through unexpectedNull. A key never seen fails
     * after endObject through missingProperty. A repeated key overwrites the earlier value, so the
     * last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): KusPubnubAuth {
        var ttl: Double? = null
        var sharedKeyset: KusKeysetToken? = null
        var orgKeysets: List<KusKeysetToken>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ttl = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ttl", "ttl", reader
                )
                1 -> sharedKeyset = kusKeysetTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sharedKeyset", "sharedKeyset", reader
                )
                2 -> orgKeysets = listOfKusKeysetTokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orgKeysets", "orgKeysets", reader)
                -1 -> {
                    // selectName returns -1 for a name outside options without consuming it, so
                    // both the name and its value must be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return KusPubnubAuth(
            ttl = ttl ?: throw Util.missingProperty("ttl", "ttl", reader),
            sharedKeyset = sharedKeyset ?: throw Util.missingProperty(
                "sharedKeyset",
                "sharedKeyset",
                reader
            ),
            orgKeysets = orgKeysets ?: throw Util.missingProperty(
                "orgKeysets",
                "orgKeysets",
                reader
            )
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers needing null output must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: KusPubnubAuth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ttl")
        doubleAdapter.toJson(writer, value.ttl)

        writer.name("sharedKeyset")
        kusKeysetTokenAdapter.toJson(writer, value.sharedKeyset)

        writer.name("orgKeysets")
        listOfKusKeysetTokenAdapter.toJson(writer, value.orgKeysets)

        writer.endObject()
    }
}
