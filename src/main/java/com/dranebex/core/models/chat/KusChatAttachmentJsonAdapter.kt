/*
 * Converts a KusChatAttachment to and from JSON with Moshi, honouring the constructor defaults for
 * id and rawJson and the KusDate qualifier on both timestamps. fromJson reads keys in any order
 * into nullable locals and clears a bit in mask0 for each defaulted parameter it actually
 * receives. When both id and rawJson were read, it calls the ordinary constructor. Otherwise it
 * calls Kotlin's synthetic defaults constructor through reflection, passing the mask so that
 * absent values take their defaults. toJson writes the seven JSON fields and never writes link.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusChatAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<KusChatAttachment>() {
    /**
     * Positions in this list are the numbers matched in fromJson; link has no entry, so a link key
     * in the input is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "rawJson",
        "name",
        "createdAt",
        "updatedAt",
        "contentType",
        "contentLength"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used where a JSON null is accepted; the non-null fields instead check stringAdapter's result
     * and throw on null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "rawJson")

    /**
     * Built with a KusDate annotation so Moshi picks the adapter registered for that qualifier on
     * both timestamps; contentLength uses the plain Long adapter below.
     */
    private val longAtKusDateAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, setOf(KusDate()), "createdAt")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "contentLength")

    /**
     * Caches the reflectively looked-up defaults constructor after its first use; Volatile makes a
     * value set by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<KusChatAttachment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"KusChatAttachment"})"

    override fun fromJson(reader: JsonReader): KusChatAttachment {
        var id: String? = null
        var rawJson: String? = null
        var name: String? = null
        var createdAt: Long? = null
        var updatedAt: Long? = null
        var contentType: String? = null
        var contentLength: Long? = null
        // Each bit still set marks a parameter that should take its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    // Clears bit 0, the id parameter, so its default is not applied; for example
                    // -1 becomes 0xFFFFFFFE.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    rawJson = nullableStringAdapter.fromJson(reader)

                    // Clears bit 1 for rawJson even when the value read is null, since an explicit
                    // null still replaces the default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                // name and the fields after it have no defaults, so they touch no mask bit and
                // must be present.
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                3 -> {
                    createdAt = longAtKusDateAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }

                4 -> {
                    updatedAt = longAtKusDateAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }

                5 -> {
                    contentType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "contentType",
                            "contentType",
                            reader
                        )
                }

                6 -> {
                    contentLength = longAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("contentLength", "contentLength", reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 were both cleared, so id and rawJson were both read; link
        // is not passed here and takes its default through the ordinary constructor.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return KusChatAttachment(
                id = id ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                rawJson = rawJson,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                createdAt = createdAt ?: throw Util.missingProperty(
                    "createdAt",
                    "createdAt",
                    reader
                ),
                updatedAt = updatedAt ?: throw Util.missingProperty(
                    "updatedAt",
                    "updatedAt",
                    reader
                ),
                contentType = contentType ?: throw Util.missingProperty(
                    "contentType",
                    "contentType",
                    reader
                ),
                contentLength = contentLength ?: throw Util.missingProperty(
                    "contentLength",
                    "contentLength",
                    reader
                )
            )
        } else {
            // The parameter list mirrors the eight properties in order, then the Int mask and the
            // marker type that Kotlin's defaults constructor takes.
            val localConstructor: Constructor<KusChatAttachment> = this.constructorRef
                ?: KusChatAttachment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    String::class.java,
                    java.lang.Long.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // An absent id or rawJson arrives as null with its bit still set. For example, mask0
            // is 0xFFFFFFFE when only id was read, so rawJson gets its default. link is always
            // null here with bit 7 set, giving its default, and the final null fills the marker
            // slot.
            return localConstructor.newInstance(
                id, rawJson, name ?: throw Util.missingProperty(
                    "name", "name", reader
                ),
                createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                contentLength ?: throw Util.missingProperty(
                    "contentLength",
                    "contentLength",
                    reader
                ),
                null,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KusChatAttachment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rawJson")
        nullableStringAdapter.toJson(writer, value.rawJson)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("createdAt")
        longAtKusDateAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        longAtKusDateAdapter.toJson(writer, value.updatedAt)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("contentLength")
        longAdapter.toJson(writer, value.contentLength)
        writer.endObject()
    }
}
