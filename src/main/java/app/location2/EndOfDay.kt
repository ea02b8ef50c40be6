package app.location2

import org.joda.time.DateTime

/** The last millisecond of [dateTime]'s day. */
fun endOfDay(dateTime: DateTime): DateTime = dateTime.withTime(23, 59, 59, 999)
