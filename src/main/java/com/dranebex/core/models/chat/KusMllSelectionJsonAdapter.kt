/*
 * Converts KusMllSelection to and from a JSON object with "fullPath" and "displayName" string
 * fields. fromJson tracks which fields it has seen in a bitmask. When both are present it calls
 * the primary constructor. Otherwise it falls back to the Kotlin default-argument constructor,
 * which is looked up by reflection once and then cached in constructorRef.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusMllSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<KusMllSelection>() {
    /**
     * The order of these names sets the selectName indexes: 0 means fullPath and 1 means
     * displayName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullPath", "displayName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fullPath")
    /**
     * The lookup is cached after the first use. Concurrent first calls may each look the
     * constructor up and store the same result.
     */
    @Volatile
    private var constructorRef: Constructor<KusMllSelection>? = null

    override fun toString(): String {
        // The capacity of 37 is 21 characters for "GeneratedJsonAdapter(", plus 15 for the class
        // name, plus 1 for ")".
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("KusMllSelection").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): KusMllSelection {
        reader.beginObject()
        var fullPath: String? = null
        var displayName: String? = null
        // Bit per property, cleared once the property has been read
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected. A field that is absent is only reflected
                    // in the mask.
                    fullPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullPath", "fullPath", reader)
                    mask = mask and -2
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // Both bits are cleared only when both fields were read: -1 and -2 and -3 gives -4. For
        // example, with only fullPath present the mask is -2, so this path is not taken.
        return if (mask == -4) KusMllSelection(fullPath as String, displayName as String) else {
            var localConstructor: Constructor<KusMllSelection>? = this.constructorRef
            if (localConstructor == null) {
                val selectionClass: Class<KusMllSelection> = KusMllSelection::class.java
                // The synthetic constructor takes the parameters, then an int mask, then the
                // marker. Any bit still set in the mask makes Kotlin use that parameter's declared
                // default.
                localConstructor = selectionClass.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The null passed for a field that was never read is replaced by its default because
            // its mask bit is still set.
            localConstructor.newInstance(fullPath, displayName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: KusMllSelection?) {
        // A null value is refused rather than written, so callers must use nullSafe() for nullable
        // values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fullPath")
        stringAdapter.toJson(writer, value.fullPath)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }
}
