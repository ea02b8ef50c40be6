/*
 * Reads and writes KusTypingIndicator as a JSON object with conversationId, userId and status,
 * using the String and KusTypingStatus adapters Moshi supplies. The user property is never read or
 * written, so a decoded indicator always has a null user. fromJson records in a bit mask whether
 * status appeared. If it did, the data class constructor is called directly. If not, the Kotlin
 * default-arguments constructor is found by reflection, cached in constructorRef, and left to fill
 * in the default for status.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class KusTypingIndicatorJsonAdapter(moshi: Moshi) : JsonAdapter<KusTypingIndicator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("conversationId", "userId",
        "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "conversationId")

    private val kusTypingStatusAdapter: JsonAdapter<KusTypingStatus> =
        moshi.adapter(KusTypingStatus::class.java, emptySet(), "status")

    /**
     * Holds the constructor after the first reflective lookup. It is volatile so other threads see
     * the stored reference, and a race between threads at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KusTypingIndicator>? = null


    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("KusTypingIndicator").append(')')
    }


    override fun fromJson(reader: JsonReader): KusTypingIndicator {
        // Bit i set means constructor parameter i takes its default, and -1 starts with every
        // parameter defaulted. Status is parameter 3, so reading it clears bit 3 and leaves
        // 0xfffffff7.
        var constructorMask = -1
        var conversationId: String? = null
        var userId: String? = null
        var status: KusTypingStatus? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> conversationId = this.stringAdapter.fromJson(reader) ?: throw
                unexpectedNull("conversationId", "conversationId", reader)
                1 -> userId = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId",
                    "userId", reader)
                2 -> {
                    status = this.kusTypingStatusAdapter.fromJson(reader) ?: throw
                    unexpectedNull("status", "status", reader)
                    constructorMask = constructorMask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff7 only when status was read, so every value is known and the
        // plain constructor is enough.
        if (constructorMask == 0xfffffff7.toInt()) {
            return KusTypingIndicator(
                conversationId = conversationId ?: throw missingProperty("conversationId",
                    "conversationId", reader),
                userId = userId ?: throw missingProperty("userId", "userId", reader),
                user = null,
                status = status ?: throw NullPointerException(
                    "null cannot be cast to non-null type com.dranebex.core.models.chat.KusTypingStatus"))
        } else {
            val localConstructorRef = this.constructorRef
                ?: KusTypingIndicator::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, KusUser::class.java, KusTypingStatus::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        this.constructorRef = it
                    }
            // For example, {"conversationId":"c","userId":"u"} leaves the mask at -1. The
            // synthetic constructor then ignores the null passed for status and uses
            // TYPING_UNKNOWN, and the trailing null fills the marker parameter.
            return localConstructorRef.newInstance(
                conversationId ?: throw missingProperty("conversationId", "conversationId", reader),
                userId ?: throw missingProperty("userId", "userId", reader),
                null,
                status,
                constructorMask,
                null
            )
        }
    }


    /**
     * Always writes all three keys, including a TYPING_UNKNOWN status, and leaves out user.
     */
    override fun toJson(writer: JsonWriter, value: KusTypingIndicator?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversationId")
        this.stringAdapter.toJson(writer, value.conversationId)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value.userId)
        writer.name("status")
        this.kusTypingStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
