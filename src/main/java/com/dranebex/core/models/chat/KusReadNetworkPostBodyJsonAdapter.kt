/*
 * Converts KusReadNetworkPostBody to and from a JSON object with a single "read" boolean. fromJson
 * records in a bitmask whether "read" was present. If it was, the primary constructor gets the
 * parsed value. If it was absent, the reflected default-argument constructor is used so that the
 * Kotlin default applies. That constructor is looked up once and kept in constructorRef.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusReadNetworkPostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<KusReadNetworkPostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("read")
    /**
     * The primitive boolean type is used because read is a non-null Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "read")
    @Volatile
    private var constructorRef: Constructor<KusReadNetworkPostBody>? = null

    override fun toString(): String {
        // The capacity of 44 is 21 for "GeneratedJsonAdapter(", plus 22 for the class name, plus 1
        // for ")".
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("KusReadNetworkPostBody").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): KusReadNetworkPostBody {
        reader.beginObject()
        // This starting value is only a placeholder. When the key is absent, the set mask bit
        // makes the constructor ignore it.
        var read = false
        // Bit per property, cleared once the property has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected instead of falling back to the default.
                    read = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("read", "read", reader)
                    mask = mask and -2
                }
            }
        }
        reader.endObject()
        // -1 and -2 gives -2 only when "read" was read. For an empty object the mask stays -1, so
        // the default constructor runs and read becomes true.
        return if (mask == -2) KusReadNetworkPostBody(read) else {
            var localConstructor: Constructor<KusReadNetworkPostBody>? = this.constructorRef
            if (localConstructor == null) {
                val bodyClass: Class<KusReadNetworkPostBody> = KusReadNetworkPostBody::class.java
                // The synthetic signature is (boolean, int mask, marker). Integer.TYPE is the
                // primitive int.
                localConstructor = bodyClass.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Bit 0 set in the mask means the passed read value is replaced by the declared
            // default.
            localConstructor.newInstance(read, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: KusReadNetworkPostBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("read")
        booleanAdapter.toJson(writer, value.read)
        writer.endObject()
    }
}
