/*
 * Maps null, or a sentinel value such as zero, to null.
 */
package app.map

fun Int?.nullIfZero() = if (this == null || this == 0) null else this

fun Int?.nullIfEquals(targetValue: Int) = if (this == null || this == targetValue) null else this
