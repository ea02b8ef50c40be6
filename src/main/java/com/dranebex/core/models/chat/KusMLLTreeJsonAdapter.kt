/*
 * Reads and writes KusMLLTree as a JSON object with one required "tree" key and passes the nested
 * value to the adapter Moshi resolves for KusMLLChild. fromJson matches each key against the
 * options table and skips unknown keys. It rejects a "tree" that is JSON null or absent. toJson
 * always writes that single key.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KusMLLTreeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusMLLTree>() {

    /**
     * Index 0 of this table is the only name selectName can match; any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tree")

    private val kusMLLChildAdapter: JsonAdapter<KusMLLChild> =
        moshi.adapter(KusMLLChild::class.java, emptySet(), "tree")

    override fun toString(): String = "GeneratedJsonAdapter(${"KusMLLTree"})"

    /**
     * If "tree" appears more than once, each occurrence is decoded in turn, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): KusMLLTree {
        var tree: KusMLLChild? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tree = kusMLLChildAdapter.fromJson(reader)
                    if (tree == null) {
                        throw Util.unexpectedNull("tree", "tree", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusMLLTree(
            tree = tree ?: throw Util.missingProperty("tree", "tree", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KusMLLTree?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tree")
        kusMLLChildAdapter.toJson(writer, value.tree)
        writer.endObject()
    }
}
