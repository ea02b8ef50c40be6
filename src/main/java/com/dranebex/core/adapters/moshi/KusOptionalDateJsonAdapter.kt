/*
 * Nullable-timestamp variant of the ISO 8601 conversion, for values qualified with
 * KusOptionalDate.
 */
package com.dranebex.core.adapters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import com.google.gson.internal.bind.util.ISO8601Utils as DateFormatter

import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

/**
 * Adapter class explaining how to parse Date to Long? and vice versa.
 */
class KusOptionalDateJsonAdapter {

    @FromJson
    @KusOptionalDate
    @Throws(ParseException::class)
    fun fromJson(dateString: String): Long? {
        // Parsing never produces null here; malformed text throws ParseException.
        return DateFormatter.parse(dateString, ParsePosition(0)).time
    }

    @ToJson
    fun toJson(@KusOptionalDate timestamp: Long?): String {
        // A null timestamp is written as epoch 0, i.e. 1970-01-01T00:00:00Z, not as JSON null.
        return DateFormatter.format(Date(timestamp ?: 0))
    }
}
