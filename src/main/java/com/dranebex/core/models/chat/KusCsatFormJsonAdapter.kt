/*
 * Converts KusCsatForm to and from a JSON object with eight named fields using Moshi. fromJson
 * reads the object once and matches each name against the options table. It hands each value to a
 * type-specific adapter built once in the constructor. It then builds the form directly, or
 * through the defaults constructor when id or rawJson was absent; that constructor is found by
 * reflection and cached in constructorRef. toJson writes the same eight names in a fixed order.
 * name, enabled, scale, introduction and ratingPrompt must be present and non-null, while id,
 * rawJson and questions accept null.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusCsatFormJsonAdapter(moshi: Moshi) : JsonAdapter<KusCsatForm>() {
    /**
     * Option indexes 0 to 7 follow this order and are what the when branches in fromJson match on,
     * so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "rawJson",
        "name",
        "enabled",
        "scale",
        "introduction",
        "ratingPrompt",
        "questions"
    )

    /**
     * Used only for id; the last argument names the property in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "rawJson")

    /**
     * Shared by name, introduction and ratingPrompt; a JSON null reaching it comes back as null,
     * which fromJson turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val kusCsatScaleAdapter: JsonAdapter<KusCsatScale> =
        moshi.adapter(KusCsatScale::class.java, emptySet(), "scale")

    /**
     * Each list element is decoded with the adapter this Moshi instance supplies for
     * KusCsatQuestionTemplate.
     */
    private val nullableListOfKusCsatQuestionTemplateAdapter: JsonAdapter<List<KusCsatQuestionTemplate>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KusCsatQuestionTemplate::class.java
            ), emptySet(), "questions"
        )

    @Volatile
    private var constructorRef: Constructor<KusCsatForm>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(KusCsatForm)"
    }

    override fun fromJson(reader: JsonReader): KusCsatForm? {
        reader.beginObject()
        // Bits are cleared for the defaulted parameters (id, rawJson) that were read
        var mask0 = -1
        // After the loop a null local means the name was never seen. For id, rawJson and questions
        // it can also mean an explicit JSON null.
        var id: String? = null
        var rawJson: Any? = null
        var name: String? = null
        var enabled: Boolean? = null
        var scale: KusCsatScale? = null
        var introduction: String? = null
        var ratingPrompt: String? = null
        var questions: List<KusCsatQuestionTemplate>? = null
        // Names may come in any order; if one repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null id
                    // stays null instead of falling back to the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    rawJson = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                // A JSON null here fails at once with unexpectedNull, whereas an absent name is
                // only caught after the loop as missingProperty.
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "enabled",
                    "enabled",
                    reader
                )
                4 -> scale = kusCsatScaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scale",
                    "scale",
                    reader
                )
                5 -> introduction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "introduction",
                    "introduction",
                    reader
                )
                6 -> ratingPrompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ratingPrompt",
                    "ratingPrompt",
                    reader
                )
                7 -> questions = nullableListOfKusCsatQuestionTemplateAdapter.fromJson(
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 3.inv() is -4, all bits set except 0 and 1. Example: if only id was read the mask is -2,
        // this check fails, and the reflective path supplies rawJson's default.
        if (mask0 == 3.inv()) {
            // All defaulted parameters were read, so the constructor can be called directly
            return KusCsatForm(
                id = id,
                rawJson = rawJson,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                scale = scale ?: throw Util.missingProperty("scale", "scale", reader),
                introduction = introduction ?: throw Util.missingProperty("introduction", "introduction", reader),
                ratingPrompt = ratingPrompt ?: throw Util.missingProperty("ratingPrompt", "ratingPrompt", reader),
                questions = questions
            )
        }
        // Let the synthetic defaults constructor fill in the parameters that were not read
        val localConstructor: Constructor<KusCsatForm> = this.constructorRef
            ?: KusCsatForm::class.java.getDeclaredConstructor(
                String::class.java,
                Any::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                KusCsatScale::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits in mask0 tell the defaults constructor which parameters take their default
        // values, and the trailing null fills the marker parameter. Required fields are still
        // checked in the argument list, so a missing name throws before any instance is made.
        return localConstructor.newInstance(
            id,
            rawJson,
            name ?: throw Util.missingProperty("name", "name", reader),
            enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            scale ?: throw Util.missingProperty("scale", "scale", reader),
            introduction ?: throw Util.missingProperty("introduction", "introduction", reader),
            ratingPrompt ?: throw Util.missingProperty("ratingPrompt", "ratingPrompt", reader),
            questions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: KusCsatForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written on every call, null values included; whether a null actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("rawJson")
        nullableAnyAdapter.toJson(writer, value.rawJson)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("scale")
        kusCsatScaleAdapter.toJson(writer, value.scale)
        writer.name("introduction")
        stringAdapter.toJson(writer, value.introduction)
        writer.name("ratingPrompt")
        stringAdapter.toJson(writer, value.ratingPrompt)
        writer.name("questions")
        nullableListOfKusCsatQuestionTemplateAdapter.toJson(writer, value.questions)
        writer.endObject()
    }
}
