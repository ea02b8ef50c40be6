package app.map

import android.content.res.TypedArray

/** The attribute's number, or null when the XML does not set it. */
fun getNumberOrNull(array: TypedArray, index: Int): Float? =
    if (array.hasValue(index)) array.getFloat(index, 0f) else null
