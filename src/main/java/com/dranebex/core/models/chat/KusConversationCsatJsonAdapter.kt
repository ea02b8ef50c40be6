/*
 * Moshi adapter for KusConversationCsat. fromJson reads id and status as plain nullable values,
 * reads submittedAt through the adapter qualified by KusOptionalDate, and skips unknown keys. Only
 * submittedAt has a default, so it is the only parameter tracked in the mask. If its key is
 * missing, a cached reflective constructor applies the 0L default. toJson writes all three keys in
 * order.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusConversationCsatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusConversationCsat>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "status",
        "submittedAt"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableKusCsatStatusAdapter: JsonAdapter<KusCsatStatus?> =
        moshi.adapter(KusCsatStatus::class.java, emptySet(), "status")

    /**
     * Passing the KusOptionalDate qualifier makes Moshi pick the adapter registered for Long with
     * that annotation, so the conversion of submittedAt depends on that adapter.
     */
    private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, setOf(KusOptionalDate()), "submittedAt")

    @Volatile
    private var constructorRef: Constructor<KusConversationCsat>? = null

    
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "KusConversationCsat" + ")"
    }

    override fun fromJson(reader: JsonReader): KusConversationCsat {
        var id: String? = null
        var status: KusCsatStatus? = null
        var submittedAt: Long? = null
        // Only bit 2 (submittedAt) is ever cleared, because id and status have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableKusCsatStatusAdapter.fromJson(reader)
                2 -> {
                    submittedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with bit 2 cleared. An explicit JSON null for submittedAt also clears
        // the bit, so if the qualified adapter returns null, the field stays null rather than
        // becoming 0L.
        if (mask0 == 0xfffffffb.toInt()) {
            return KusConversationCsat(
                id = id,
                status = status,
                submittedAt = submittedAt
            )
        } else {
            // submittedAt was absent: use the synthetic constructor so its default applies
            val localConstructor: Constructor<KusConversationCsat> = this.constructorRef
                ?: KusConversationCsat::class.java.getDeclaredConstructor(
                    String::class.java,
                    KusCsatStatus::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask0 is passed through unchanged. With bit 2 still set, the constructor substitutes
            // the 0L default for the null submittedAt.
            return localConstructor.newInstance(
                id,
                status,
                submittedAt,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null values throw here, and nullSafe() is required to write them.
     */
    override fun toJson(writer: JsonWriter, value_: KusConversationCsat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableKusCsatStatusAdapter.toJson(writer, value_.status)
        writer.name("submittedAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.submittedAt)
        writer.endObject()
    }
}
