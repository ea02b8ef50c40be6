/*
 * Bundles a class, its reflected Java type and an optional Kotlin type into a value whose equality
 * and hash use all three fields.
 */
package app.reflect.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(
        val type: KClass<*>,
        private val reifiedType: Type,
        val kotlinType: KType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TypeInfo &&
                type == other.type &&
                reifiedType == other.reifiedType &&
                kotlinType == other.kotlinType
    }

    /**
     * Folds the three hashes with multiplier 31; a null kotlinType adds 0.
     */
    override fun hashCode(): Int =
            31 * ((31 * type.hashCode()) + (reifiedType.hashCode())) + (kotlinType?.hashCode() ?: 0)

    override fun toString() = "TypeInfo(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
}
