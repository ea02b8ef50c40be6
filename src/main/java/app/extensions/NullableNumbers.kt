/*
 * Replaces null numbers with zero or a given default, and hashes pairs of doubles through their
 * text.
 */
package app.extensions

/**
 * Hashes both numbers' text joined with no separator, e.g. (1.5, 2.0) hashes "1.52.0".
 */
fun Pair<Double, Double>.pairHashCode(): Int =
    "${this.first}${this.second}".hashCode()

fun Int?.intOrDefault(other: Int): Int =
    this ?: other

fun Double?.doubleOrZero(): Double =
    this ?: 0.0

fun Float?.floatOrZero(): Float =
    this ?: 0f

fun Int?.intOrZero(): Int =
    this ?: 0

fun Long?.longOrZero(): Long =
    this ?: 0L

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0
