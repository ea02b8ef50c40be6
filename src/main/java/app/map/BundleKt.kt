/*
 * Bundle helpers: one reads an int that may be absent, and one writes a value of any type with its
 * matching typed put call, falling back to JSON text.
 */
package app.map

import android.os.Bundle
import android.os.Parcelable

inline fun Bundle.getOptionalInt(key: String): Int? {
    // Int.MAX_VALUE is the marker for an absent key, so a stored Int.MAX_VALUE also reads back as
    // null.
    val result = getInt(key, Int.MAX_VALUE)
    return result.takeUnless { it == Int.MAX_VALUE }
}

fun Bundle.putAny(key: String, value: Any): Bundle {
    // Branch order matters: String is tested before CharSequence so plain strings go through
    // putString. Any type not listed, such as a List, is stored as JSON through toJson2 and must
    // be read back with getString.
    when (value) {
        is String -> putString(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is FloatArray -> putFloatArray(key, value)
        is Int -> putInt(key, value)
        is IntArray -> putIntArray(key, value)
        is Double -> putDouble(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is Long -> putLong(key, value)
        is LongArray -> putLongArray(key, value)
        is Short -> putShort(key, value)
        is ShortArray -> putShortArray(key, value)
        is Boolean -> putBoolean(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is Parcelable -> putParcelable(key, value)
        else -> putString(key, value.toJson2())
    }
    // Returns the same bundle so that calls can be chained.
    return this
}
