/*
 * Reads and writes KusUploadAttachment as a JSON object with five keys, handing each value to an
 * adapter taken from Moshi when this adapter is built. One String adapter is shared by name and
 * contentType, alongside Int, ByteArray and nullable String adapters. fromJson collects values
 * into locals in whatever order the keys arrive, then builds the object once the JSON object ends.
 * toJson writes the keys back in declaration order.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class KusUploadAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<KusUploadAttachment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "contentType",
        "contentLength", "fileBytes", "localFileUri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * This single adapter serves contentLength, and a JSON null there ends in an unexpectedNull
     * error before any construction.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "contentLength")

    private val byteArrayAdapter: JsonAdapter<ByteArray> = moshi.adapter(ByteArray::class.java,
        emptySet(), "fileBytes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "localFileUri")


    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("KusUploadAttachment").append(')')
    }


    override fun fromJson(reader: JsonReader): KusUploadAttachment {
        var name: String? = null
        var contentType: String? = null
        var contentLength: Int? = null
        var fileBytes: ByteArray? = null
        var localFileUri: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // Keys are matched to their index in options, from 0 for name to 4 for localFileUri.
            // -1 covers unknown keys, which are skipped along with their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                    "name", reader)
                1 -> contentType = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "contentType", "contentType", reader)
                2 -> contentLength = this.intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "contentLength", "contentLength", reader)
                3 -> fileBytes = this.byteArrayAdapter.fromJson(reader) ?: throw
                unexpectedNull("fileBytes", "fileBytes", reader)
                // localFileUri is the only field that accepts JSON null. A missing key also leaves
                // it null, so both cases produce the same object.
                4 -> localFileUri = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each non-null field must appear. For example, an object with name, contentType and
        // fileBytes but no contentLength throws missingProperty for contentLength, and only after
        // the whole object has been consumed.
        return KusUploadAttachment(
            name = name ?: throw missingProperty("name", "name", reader),
            contentType = contentType ?: throw missingProperty("contentType", "contentType", reader),
            contentLength = contentLength ?: throw missingProperty("contentLength", "contentLength", reader),
            fileBytes = fileBytes ?: throw missingProperty("fileBytes", "fileBytes", reader),
            localFileUri = localFileUri
        )
    }


    override fun toJson(writer: JsonWriter, value: KusUploadAttachment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("contentType")
        this.stringAdapter.toJson(writer, value.contentType)
        writer.name("contentLength")
        this.intAdapter.toJson(writer, value.contentLength)
        writer.name("fileBytes")
        // fileBytes goes through whatever ByteArray adapter the Moshi instance supplies, so its
        // JSON form is decided there, not here.
        this.byteArrayAdapter.toJson(writer, value.fileBytes)
        writer.name("localFileUri")
        this.nullableStringAdapter.toJson(writer, value.localFileUri)
        writer.endObject()
    }
}
