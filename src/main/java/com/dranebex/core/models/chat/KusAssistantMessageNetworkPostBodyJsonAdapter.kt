/*
 * Converts a chat post body between JSON and KusAssistantMessageNetworkPostBody objects with
 * Moshi, using one delegate adapter per field type. fromJson reads names in any order, matches
 * them against options by index, skips unknown ones, and records each optional field it saw in the
 * bit mask mask0. session and body are required, so a JSON null or a missing name for either
 * throws. After the object ends, the mask decides between calling the primary constructor directly
 * and calling, by reflection, the constructor that fills in defaults, which is looked up once and
 * kept in constructorRef.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class KusAssistantMessageNetworkPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusAssistantMessageNetworkPostBody>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assistant", "dialog",
        "node", "initialMessages", "session", "body", "lastDeflection", "payload", "attachments")

    /**
     * One nullable String adapter serves assistant, dialog, node and payload; the last argument
     * only labels the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "assistant")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
        "initialMessages")

    /**
     * Used for session and body; a JSON null read through it yields null, which fromJson turns
     * into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "session")

    private val nullableKusKbLastDeflectionDataAdapter:
            JsonAdapter<KusKbLastDeflectionData?> =
        moshi.adapter(KusKbLastDeflectionData::class.java, emptySet(), "lastDeflection")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "attachments")

    @Volatile
    private var constructorRef: Constructor<KusAssistantMessageNetworkPostBody>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("KusAssistantMessageNetworkPostBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): KusAssistantMessageNetworkPostBody {
        reader.beginObject()
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        var assistant: String? = null
        var dialog: String? = null
        var node: String? = null
        var initialMessages: List<Any>? = null
        var session: String? = null
        var body: String? = null
        var lastDeflection: KusKbLastDeflectionData? = null
        var payload: String? = null
        var attachments: List<String>? = null
        // A repeated name overwrites the earlier value and clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    assistant = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    dialog = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    node = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    initialMessages = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                // session and body clear no bit, so bits 0x10 and 0x20 stay set in mask0 whatever
                // the input holds.
                4 -> session = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("session", "session", reader)
                5 -> body = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("body", "body", reader)
                6 -> {
                    lastDeflection = nullableKusKbLastDeflectionDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    payload = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    attachments = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties present: the primary constructor can be used
        if (mask0 == -464) {
            return KusAssistantMessageNetworkPostBody(
                assistant = assistant,
                dialog = dialog,
                node = node,
                initialMessages = initialMessages,
                session = session ?: throw missingProperty("session", "session", reader),
                body = body ?: throw missingProperty("body", "body", reader),
                lastDeflection = lastDeflection,
                payload = payload,
                attachments = attachments
            )
        }
        // Otherwise the defaults constructor fills in the missing optional properties
        val localConstructor: Constructor<KusAssistantMessageNetworkPostBody> =
            this.constructorRef ?: KusAssistantMessageNetworkPostBody::class.java
                .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java,
                    KusKbLastDeflectionData::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments are the nine values, then mask0, whose set bits pick the parameters to replace
        // with defaults, then null for the marker; JSON holding only session and body leaves mask0
        // at -1, so all seven optional fields get defaults.
        return localConstructor.newInstance(
            assistant,
            dialog,
            node,
            initialMessages,
            session ?: throw missingProperty("session", "session", reader),
            body ?: throw missingProperty("body", "body", reader),
            lastDeflection,
            payload,
            attachments,
            mask0,
            null
        )
    }

    /**
     * All nine names are written in fixed order; for a null field, whether its name appears
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: KusAssistantMessageNetworkPostBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assistant")
        nullableStringAdapter.toJson(writer, value.assistant)
        writer.name("dialog")
        nullableStringAdapter.toJson(writer, value.dialog)
        writer.name("node")
        nullableStringAdapter.toJson(writer, value.node)
        writer.name("initialMessages")
        nullableListOfAnyAdapter.toJson(writer, value.initialMessages)
        writer.name("session")
        stringAdapter.toJson(writer, value.session)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("lastDeflection")
        nullableKusKbLastDeflectionDataAdapter.toJson(writer, value.lastDeflection)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value.payload)
        writer.name("attachments")
        nullableListOfStringAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }
}
