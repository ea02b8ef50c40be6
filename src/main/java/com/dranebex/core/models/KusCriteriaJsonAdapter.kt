/*
 * Reads and writes KusCriteria as a JSON object with the keys and, or, andCriteria and orCriteria,
 * any of which may be absent or null. fromJson records in mask0 which of the two defaulted list
 * fields appeared. When both did, it calls the primary constructor. Otherwise it builds through
 * Kotlin's defaults constructor, found by reflection once and cached in constructorRef, so omitted
 * lists become empty mutable lists rather than null. toJson writes the four keys in a fixed order.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "unused"
)
internal class KusCriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<KusCriteria>() {
    private val options: JsonReader.Options = JsonReader.Options.of("and", "or", "andCriteria",
            "orCriteria")

    private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
            "andCriteriaRawMap")

    private val nullableMutableListOfKusCriterionAdapter: JsonAdapter<MutableList<KusCriterion>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, KusCriterion::class.java), emptySet(),
            "andCriteria")

    @Volatile
    private var constructorRef: Constructor<KusCriteria>? = null

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("KusCriteria").append(')')
    }

    public override fun fromJson(reader: JsonReader): KusCriteria {
        var andCriteriaRawMap: List<Map<String, Any>>? = null
        var orCriteriaRawMap: List<Map<String, Any>>? = null
        var andCriteria: MutableList<KusCriterion>? = null
        var orCriteria: MutableList<KusCriterion>? = null
        // All bits start set; bit 2 stands for andCriteria and bit 3 for orCriteria, and a set bit
        // means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    andCriteriaRawMap = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
                }
                1 -> {
                    orCriteriaRawMap = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null still clears the bit below, so "andCriteria": null yields
                    // null, not an empty list.
                    andCriteria = nullableMutableListOfKusCriterionAdapter.fromJson(reader)
                    // andCriteria was present, so its default is not used.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    orCriteria = nullableMutableListOfKusCriterionAdapter.fromJson(reader)
                    // orCriteria was present, so its default is not used.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both lists were present. Example:
        // only andCriteria present gives 0xfffffffb, so the else branch runs and orCriteria gets
        // mutableListOf().
        return if (mask0 == 0xfffffff3.toInt()) {
            KusCriteria(
                andCriteriaRawMap = andCriteriaRawMap,
                orCriteriaRawMap = orCriteriaRawMap,
                andCriteria = andCriteria,
                orCriteria = orCriteria
            )
        } else {
            // The defaults constructor takes the four fields, then the mask, then a marker
            // argument passed as null; its parameter types must match those listed here or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<KusCriteria> = this.constructorRef ?:
                    KusCriteria::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                andCriteriaRawMap,
                orCriteriaRawMap,
                andCriteria,
                orCriteria,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: KusCriteria?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("and")
        nullableListOfMapOfStringAnyAdapter.toJson(writer, value_.andCriteriaRawMap)
        writer.name("or")
        nullableListOfMapOfStringAnyAdapter.toJson(writer, value_.orCriteriaRawMap)
        writer.name("andCriteria")
        nullableMutableListOfKusCriterionAdapter.toJson(writer, value_.andCriteria)
        writer.name("orCriteria")
        nullableMutableListOfKusCriterionAdapter.toJson(writer, value_.orCriteria)
        writer.endObject()
    }
}
