/*
 * Converts Calendar state into GmtDate. fromTimestamp makes a fresh calendar in GMT with the root
 * locale and passes it to toGmtDate, which moves the calendar to the given timestamp when there is
 * one and then reads each field.
 */
package app.date

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT = TimeZone.getTimeZone("GMT")

/**
 * Changes the receiver calendar's time whenever a timestamp is given, so the caller's calendar is
 * left at that instant.
 */
fun Calendar.toGmtDate(timestamp: Long?): GmtDate {
  // Without a timestamp the calendar's current time is used
  if (timestamp != null) {
    setTimeInMillis(timestamp)
  }
  // Fields are read after the optional move, so they describe the given timestamp; the shift below
  // maps SUNDAY (1) to (1+5)%7 = 6 and MONDAY (2) to 0.
  val seconds: Int = get(Calendar.SECOND)
  val minutes: Int = get(Calendar.MINUTE)
  val hours: Int = get(Calendar.HOUR_OF_DAY)
  // Shifts Calendar.DAY_OF_WEEK (SUNDAY = 1) so that Monday is 0
  val dayOfWeek: DayOfWeek = DayOfWeek.of((get(Calendar.DAY_OF_WEEK) + 7 - 2) % 7)
  val dayOfMonth: Int = get(Calendar.DAY_OF_MONTH)
  val dayOfYear: Int = get(Calendar.DAY_OF_YEAR)
  val month = Month.of(get(Calendar.MONTH))
  val year: Int = get(Calendar.YEAR)
  val epochMilli: Long = getTimeInMillis()
  return GmtDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, epochMilli)
}

fun fromTimestamp(timestamp: Long? = null): GmtDate {
  val calendar = Calendar.getInstance(GMT, Locale.ROOT)
  return calendar.toGmtDate(timestamp)
}
