/*
 * Builds supportedTypes, a set of five classes including ByteArray and String.
 */
package net.velsania

import io.ktor.utils.io.g_2
import kotlin.reflect.KClass
import lj.w_2
import mj.c_2
import app.collections.s0_2

val supportedTypes: Set<KClass<*>> = s0_2.i<KClass<*>>(
    ByteArray::class,
    String::class,
    w_2::class,
    g_2::class,
    c_2::class
)
