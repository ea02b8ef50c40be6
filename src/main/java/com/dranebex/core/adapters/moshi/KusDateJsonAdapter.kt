/*
 * Maps ISO 8601 date strings to epoch-millisecond Long values and back for Moshi fields qualified
 * with KusDate.
 */
package com.dranebex.core.adapters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import com.google.gson.internal.bind.util.ISO8601Utils as DateFormatter

import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

/**
 * Adapter class explaining how to parse Date to Long and vice versa.
 */
class KusDateJsonAdapter {

    @FromJson
    @KusDate
    @Throws(ParseException::class)
    fun fromJson(dateString: String): Long {
        // Malformed input throws ParseException; there is no fallback value.
        return DateFormatter.parse(dateString, ParsePosition(0)).time
    }

    @ToJson
    fun toJson(@KusDate timestamp: Long): String {
        // Output is UTC without milliseconds, so 1500 becomes 1970-01-01T00:00:01Z and
        // milliseconds are lost on a round trip.
        return DateFormatter.format(Date(timestamp))
    }
}
