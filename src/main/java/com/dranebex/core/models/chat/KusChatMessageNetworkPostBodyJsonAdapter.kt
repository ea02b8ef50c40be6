/*
 * Converts KusChatMessageNetworkPostBody to and from JSON with Moshi, handing each field to a
 * sub-adapter built once from the given Moshi. fromJson accepts names in any order and records in
 * a bit mask which defaulted parameters appeared. It then calls the plain constructor or the
 * synthetic defaults constructor. toJson writes all five names in declaration order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusChatMessageNetworkPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatMessageNetworkPostBody>() {
    /**
     * The order of these names fixes the indices selectName returns, so it must match the when
     * branches in fromJson, with session at 0 and attachments at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session", "body", "payload",
        "lastDeflection", "attachments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "session")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "body")

    private val nullableKusKbLastDeflectionDataAdapter:
            JsonAdapter<KusKbLastDeflectionData?> =
        moshi.adapter<KusKbLastDeflectionData?>(KusKbLastDeflectionData::class.java, emptySet(),
            "lastDeflection")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "attachments")

    /**
     * Cached after the first reflective lookup; volatile so other threads see it, though two
     * threads may each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<KusChatMessageNetworkPostBody>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("KusChatMessageNetworkPostBody").append(')')
    }

    override fun fromJson(reader: JsonReader): KusChatMessageNetworkPostBody {
        var session: String? = null
        var body: String? = null
        var payload: String? = null
        var lastDeflection: KusKbLastDeflectionData? = null
        var attachments: List<String>? = null
        // All bits start set; clearing bit n marks constructor parameter n as read, and a set bit
        // tells the defaults constructor to use that default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    session = stringAdapter.fromJson(reader)
                    if (session == null) {
                        // An explicit JSON null for session fails here, while an absent session
                        // fails later as a missing property.
                        throw Util.unexpectedNull("session", "session", reader)
                    }
                }
                1 -> body = nullableStringAdapter.fromJson(reader)
                2 -> payload = nullableStringAdapter.fromJson(reader)
                3 -> {
                    lastDeflection = nullableKusKbLastDeflectionDataAdapter.fromJson(reader)
                    // Clears bit 3 (0x8) even when the value read is null, so an explicit null
                    // replaces the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    attachments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Names outside options are skipped along with their values, so unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, so both defaulted fields appeared. If only
        // lastDeflection appears, the mask is 0xfffffff7, and the reflective path fills in
        // attachments' default.
        if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return KusChatMessageNetworkPostBody(
                session = session ?: throw Util.missingProperty("session", "session", reader),
                body = body,
                payload = payload,
                lastDeflection = lastDeflection,
                attachments = attachments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KusChatMessageNetworkPostBody> = this.constructorRef ?:
                KusChatMessageNetworkPostBody::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, KusKbLastDeflectionData::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the parameter order, then the mask and null for the marker; body
            // and payload stay null when absent, having no defaults.
            return localConstructor.newInstance(
                session ?: throw Util.missingProperty("session", "session", reader),
                body,
                payload,
                lastDeflection,
                attachments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KusChatMessageNetworkPostBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every name is written even for null values; whether nulls reach the output depends on
        // the writer's serializeNulls setting.
        writer.name("session")
        stringAdapter.toJson(writer, value.session)

        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)

        writer.name("payload")
        nullableStringAdapter.toJson(writer, value.payload)

        writer.name("lastDeflection")
        nullableKusKbLastDeflectionDataAdapter.toJson(writer, value.lastDeflection)

        writer.name("attachments")
        nullableListOfStringAdapter.toJson(writer, value.attachments)

        writer.endObject()
    }
}
