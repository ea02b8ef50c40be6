/*
 * Converts a PubNub key set between JSON and KusChatSetting.PubNubKeySet, reading and writing only
 * the two string fields publishKey and subscribeKey. fromJson collects both into nullable locals
 * while scanning the object and builds the value only after endObject, so an absent key is
 * reported only once the whole object has been read. toJson writes both keys in fixed order
 * through the one shared string adapter.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "unused"
)
public class KusChatSetting_PubNubKeySetJsonAdapter(moshi: Moshi) :
        JsonAdapter<KusChatSetting.PubNubKeySet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("publishKey", "subscribeKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "publishKey")

    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("KusChatSetting.PubNubKeySet").append(')')
    }

    public override fun fromJson(reader: JsonReader): KusChatSetting.PubNubKeySet {
        var publishKey: String? = null
        var subscribeKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for publishKey, 1 for
            // subscribeKey) or -1 for any other name; if a key repeats, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once, unlike an absent key, which is
                    // caught by missingProperty below.
                    publishKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishKey",
                            "publishKey", reader)
                }
                1 -> {
                    subscribeKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribeKey",
                            "subscribeKey", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusChatSetting.PubNubKeySet(
            publishKey = publishKey ?: throw Util.missingProperty("publishKey", "publishKey",
                    reader),
            subscribeKey = subscribeKey ?: throw Util.missingProperty("subscribeKey",
                    "subscribeKey", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: KusChatSetting.PubNubKeySet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publishKey")
        stringAdapter.toJson(writer, value_.publishKey)
        writer.name("subscribeKey")
        stringAdapter.toJson(writer, value_.subscribeKey)
        writer.endObject()
    }
}
