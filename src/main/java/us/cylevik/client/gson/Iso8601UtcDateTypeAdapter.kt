/*
 * Writes DateTime values as second-precision UTC strings ending in a literal Z, and reads ISO-8601
 * date-time text back. The formatter and parser live in the companion, so all adapter instances
 * share them and lock on them.
 */
package us.cylevik.client.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Converts Joda DateTime type to a string in ISO-8601 format in the UTC
 * time zone and back again.
 */
class Iso8601UtcDateTypeAdapter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    companion object {
        // Output format: UTC with a literal 'Z' suffix
        private val utcFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .withLocale(Locale.US)

        /**
         * Converts to UTC first, so 14:30 in a +02:00 zone comes out as 12:30 with the Z suffix.
         * Milliseconds are dropped.
         */
        @JvmStatic
        fun format(date: DateTime?): String? =
                date?.toDateTime(DateTimeZone.UTC)?.toString(utcFormatter)

        private val isoParser = ISODateTimeFormat.dateTimeParser()
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime {
        // Objects, arrays and JSON null all fail here with a JsonParseException.
        if (json !is JsonPrimitive)
            throw JsonParseException("The date should be a string value")

        synchronized(isoParser) {
            var str = json.asString
            // Only text whose first character is a quote is cleaned, and then every quote in it is
            // removed.
            if (str?.startsWith("\"") ?: false) {
                // Strip any quotes embedded in the value.
                str = str?.replace("\"", "")
            }
            return isoParser.parseDateTime(str)
        }
    }

    override fun serialize(src: DateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        synchronized(utcFormatter) {
            return JsonPrimitive(format(src))
        }
    }

}
