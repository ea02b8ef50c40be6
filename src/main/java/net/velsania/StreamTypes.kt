/*
 * Builds types, a set holding only the InputStream class.
 */
package net.velsania

import java.io.InputStream
import kotlin.reflect.KClass
import app.collections.s0_2

val types: Set<KClass<*>> = s0_2.g<KClass<*>>(InputStream::class)
