/*
 * Converts KusKbDeflectMessageTemplate to and from a JSON object with the required keys body,
 * actions and followupText. fromJson collects each recognised key into a nullable local and skips
 * unknown keys. It builds the object only after the closing brace, so keys may arrive in any
 * order. Both strings share one adapter, and the action list uses a list adapter typed by its
 * element, fetched from Moshi once at construction.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusKbDeflectMessageTemplateJsonAdapter(
        moshi: Moshi
) : JsonAdapter<KusKbDeflectMessageTemplate>() {

    /**
     * Indexes here are what selectName returns, so they must match the when branches 0, 1 and 2.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("body", "actions", "followupText")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "body")

    private val listOfKusMessageActionAdapter: JsonAdapter<List<KusMessageAction>> =
            moshi.adapter<List<KusMessageAction>>(Types.newParameterizedType(List::class.java,
                    KusMessageAction::class.java), emptySet(), "actions")

    @Volatile
    private var constructorRef: Constructor<KusKbDeflectMessageTemplate>? = null

    /**
     * Capacity 49 is the exact length: 21 for the prefix, 27 for the type name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("KusKbDeflectMessageTemplate").append(')')
    }

    override fun fromJson(reader: JsonReader): KusKbDeflectMessageTemplate {
        var body: String? = null
        var actions: List<KusMessageAction>? = null
        var followupText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull, while an absent key
                // fails later through missingProperty; a repeated key overwrites the earlier
                // value.
                0 -> body = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)
                1 -> actions = listOfKusMessageActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actions", "actions", reader)
                2 -> followupText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("followupText", "followupText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so {"body":"x","actions":[]} throws
        // missingProperty for followupText.
        return KusKbDeflectMessageTemplate(
                body = body ?: throw Util.missingProperty("body", "body", reader),
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                followupText = followupText ?: throw Util.missingProperty("followupText","followupText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KusKbDeflectMessageTemplate?) {
        // Null is rejected instead of being written as JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)

        writer.name("actions")
        listOfKusMessageActionAdapter.toJson(writer, value_.actions)

        writer.name("followupText")
        stringAdapter.toJson(writer, value_.followupText)

        writer.endObject()
    }
}
