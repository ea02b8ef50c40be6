/*
 * Converts KusKbCategory objects to and from JSON objects with Moshi. Each property is handed to
 * an adapter that is obtained from the supplied Moshi once, at construction. Reading matches each
 * name against a fixed options table and keeps every recognized value in a local variable. A bit
 * mask records which defaulted constructor parameters were seen, and that mask decides between the
 * ordinary constructor and a defaults-aware constructor. The defaults-aware constructor is found
 * by reflection and cached in a volatile field after its first lookup. Writing emits twelve
 * properties in a fixed order.
 */
package com.dranebex.core.models.kb

import com.dranebex.core.adapters.moshi.KusDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class KusKbCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKbCategory>() {
    /**
     * Order matters here. selectName returns the index of the matched name, and the when branches
     * in fromJson are keyed to these indices, so inserting or reordering a name shifts every
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
        "disabled", "positions", "categoryPositions", "parent", "createdAt", "updatedAt", "published",
        "deleted", "rawJson")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "positions")

    /**
     * This adapter is qualified with KusDate, so Moshi resolves whatever adapter is registered for
     * that annotation on Long. createdAt and updatedAt pass through it instead of being read as
     * plain numbers.
     */
    private val longAtKusDateAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, setOf(KusDate()), "createdAt")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "rawJson")

    /**
     * Filled lazily on the first read that lacks one of the defaulted properties. Volatile makes
     * the cached constructor visible across threads, and a race only means the reflective lookup
     * runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<KusKbCategory>? = null

    override fun toString(): String = "GeneratedJsonAdapter(KusKbCategory)"

    override fun fromJson(reader: JsonReader): KusKbCategory {
        // Every local starts as null so that an absent property can be told apart from a present
        // one. The required properties are checked after the loop.
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var disabled: Boolean? = null
        var positions: List<String>? = null
        var categoryPositions: List<String>? = null
        var parent: String? = null
        var createdAt: Long? = null
        var updatedAt: Long? = null
        var published: Boolean? = null
        var deleted: Boolean? = null
        var rawJson: Any? = null
        // Each cleared bit marks a defaulted constructor parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown name is consumed together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id fails at once. If id is simply absent, the
                    // constructor default applies instead.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    // Bit n matches constructor parameter n: id is 0, disabled 3, deleted 10 and
                    // rawJson 13. These masks clear exactly those bits.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> {
                    disabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // These lists are non-null and have no default. A JSON null fails here with
                // unexpectedNull, while an absent list fails after the loop with missingProperty.
                4 -> positions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("positions", "positions", reader)
                5 -> categoryPositions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("categoryPositions", "categoryPositions", reader)
                6 -> parent = nullableStringAdapter.fromJson(reader)
                7 -> createdAt = longAtKusDateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                8 -> updatedAt = longAtKusDateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updatedAt", "updatedAt", reader)
                9 -> published = nullableBooleanAdapter.fromJson(reader)
                10 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    rawJson = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were read, so the regular constructor can be used
        if (mask0 == 0xffffdbf6.toInt()) {
            return KusKbCategory(
                id = id as String,
                title = title,
                description = description,
                disabled = disabled,
                positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
                categoryPositions = categoryPositions ?: throw Util.missingProperty("categoryPositions",
                    "categoryPositions", reader),
                parent = parent,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
                published = published,
                deleted = deleted,
                rawJson = rawJson
            )
        }
        // The parameter list mirrors the synthetic Kotlin constructor: fourteen property
        // parameters, among them two List parameters that are never read from JSON, then the Int
        // mask and the default-constructor marker.
        val localConstructor: Constructor<KusKbCategory> = this.constructorRef
            ?: KusKbCategory::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
                List::class.java, Any::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments whose bits are still set in mask0 are ignored and replaced by the class
        // defaults. The two null List arguments leave bits 11 and 12 set, so those properties
        // always take their defaults.
        return localConstructor.newInstance(
            id,
            title,
            description,
            disabled,
            positions ?: throw Util.missingProperty("positions", "positions", reader),
            categoryPositions ?: throw Util.missingProperty("categoryPositions",
                "categoryPositions", reader),
            parent,
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            published,
            deleted,
            null,
            null,
            rawJson,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: KusKbCategory?) {
        // Null input is rejected here. A caller who needs JSON null output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every read property is written, nulls included, but the writer's serializeNulls setting
        // decides whether null pairs actually appear. The two properties that are filled only by
        // constructor defaults are never written.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.disabled)
        writer.name("positions")
        listOfStringAdapter.toJson(writer, value.positions)
        writer.name("categoryPositions")
        listOfStringAdapter.toJson(writer, value.categoryPositions)
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value.parent)
        writer.name("createdAt")
        longAtKusDateAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        longAtKusDateAdapter.toJson(writer, value.updatedAt)
        writer.name("published")
        nullableBooleanAdapter.toJson(writer, value.published)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value.deleted)
        writer.name("rawJson")
        nullableAnyAdapter.toJson(writer, value.rawJson)
        writer.endObject()
    }
}
