/*
 * Converts KusMessageAction to and from a JSON object with keys displayText, value and valueType.
 * fromJson requires the first two as non-null strings and treats valueType as optional, recording
 * in a bitmask whether it was read. If it was read, the primary constructor is called directly.
 * Otherwise a reflective defaults constructor, looked up once and then cached, supplies the
 * declared default. toJson always writes all three keys.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class KusMessageActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusMessageAction>() {

    private val options: JsonReader.Options = JsonReader.Options.of("displayText", "value", "valueType")

    /**
     * One String adapter is shared by all three keys, and the branches in fromJson reject any null
     * it returns.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayText")

    @Volatile
    private var constructorRef: Constructor<KusMessageAction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"KusMessageAction"})"

    override fun fromJson(reader: JsonReader): KusMessageAction {
        var displayText: String? = null
        var value_: String? = null
        var valueType: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    displayText = stringAdapter.fromJson(reader)
                    if (displayText == null) {
                        throw Util.unexpectedNull("displayText", "displayText", reader)
                    }
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                2 -> {
                    valueType = stringAdapter.fromJson(reader)
                    if (valueType == null) {
                        throw Util.unexpectedNull("valueType", "valueType", reader)
                    }
                    // Clearing bit 2 (value 4) records that the third parameter, valueType, came
                    // from the JSON: -1 becomes -5, which equals 4.inv().
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"displayText":"Yes","value":"y"} leaves mask0 at -1, so the else branch runs
        // and passes bit 2 still set, which makes valueType default to "text". Adding
        // "valueType":"url" makes mask0 -5 and takes this branch.
        if (mask0 == 4.inv()) {
            // Every defaulted value was read, so the primary constructor can be used.
            return KusMessageAction(
                displayText = displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader),
                valueType = valueType as String
            )
        } else {
            // Let the synthetic defaults constructor fill in missing values.
            val localConstructor: Constructor<KusMessageAction> = this.constructorRef
                ?: KusMessageAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the three strings, then the mask, then
            // null for the marker parameter. valueType may be null here because its set mask bit
            // tells the constructor to use the default instead.
            return localConstructor.newInstance(
                displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
                value_ ?: throw Util.missingProperty("value__", "value", reader),
                valueType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KusMessageAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayText")
        stringAdapter.toJson(writer, value.displayText)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("valueType")
        stringAdapter.toJson(writer, value.valueType)
        writer.endObject()
    }
}
