/*
 * Offers an instance check against a KClass and a TypeInfo factory that takes the reflected type
 * first.
 */
package app.reflect.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

fun Any.isInstanceOfType(type: KClass<*>) = type.java.isInstance(this)

fun typeInfoOf(
        reifiedType: Type,
        kClass: KClass<*>,
        kType: KType?
): TypeInfo = TypeInfo(kClass, reifiedType, kType)
