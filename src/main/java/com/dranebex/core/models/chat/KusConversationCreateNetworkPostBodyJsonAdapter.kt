/*
 * Converts KusConversationCreateNetworkPostBody to and from JSON with Moshi. fromJson reads the
 * four known keys through per-type delegate adapters, skips unknown keys, and records in a bitmask
 * which optional keys appeared. If all optional keys are present, the primary constructor is
 * called. Otherwise a reflective default-argument constructor is looked up once, cached in
 * constructorRef, and used so that the data class applies its own defaults. toJson writes all four
 * keys in a fixed order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusConversationCreateNetworkPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusConversationCreateNetworkPostBody>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "assistant",
        "brand",
        "custom"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assistant")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "custom")

    @Volatile
    private var constructorRef: Constructor<KusConversationCreateNetworkPostBody>? = null

    
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "KusConversationCreateNetworkPostBody" + ")"
    }

    override fun fromJson(reader: JsonReader): KusConversationCreateNetworkPostBody {
        var title: String? = null
        var assistant: String? = null
        var brand: String? = null
        var custom: Map<String, Any>? = null
        // Starts as all ones, and bit i is cleared when constructor parameter i is read. Bit 0
        // (title) is never cleared because title has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null for title fails here, while a missing title key fails
                    // only after the whole object is read.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    assistant = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                3 -> {
                    custom = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared, meaning assistant, brand and custom were
        // all present. For example, JSON with only title and brand gives -1 and ~4 = 0xfffffffb,
        // which does not match, so the reflective path runs.
        if (mask0 == 0xfffffff1.toInt()) {
            return KusConversationCreateNetworkPostBody(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                assistant = assistant,
                brand = brand,
                custom = custom
            )
        } else {
            // Some properties were absent: use the synthetic constructor so their defaults apply
            val localConstructor: Constructor<KusConversationCreateNetworkPostBody> = this.constructorRef
                ?: KusConversationCreateNetworkPostBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Each bit still set in mask0 makes the constructor ignore the passed null and use
            // that parameter's declared default instead.
            return localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                assistant,
                brand,
                custom,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null values are rejected here, so callers needing null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: KusConversationCreateNetworkPostBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("assistant")
        nullableStringAdapter.toJson(writer, value_.assistant)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("custom")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.custom)
        writer.endObject()
    }
}
