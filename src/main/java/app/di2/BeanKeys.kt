/*
 * Builds a colon-joined string key from the name ClassNames.nameOf gives for the class, the type
 * qualifier and the scope qualifier.
 */
package app.di2

import dr.Qualifier
import ir.ClassNames
import kotlin.reflect.KClass

/**
 * A null type qualifier leaves the middle segment empty, giving "name::scope".
 */
fun beanKey(
    clazz: KClass<*>,
    typeQualifier: Qualifier?,
    scopeQualifier: Qualifier
): String = "${ClassNames.nameOf(clazz)}:${typeQualifier?.value.orEmpty()}:$scopeQualifier"
