package app.map

import org.joda.time.DateTime

/** The same day at [millisOfDay] milliseconds after midnight (0: midnight). */
fun DateTime.withTimeOfDay(millisOfDay: Int): DateTime = withMillisOfDay(millisOfDay)
