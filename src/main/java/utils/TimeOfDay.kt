package utils

import app.location2.BookingDates
import org.joda.time.DateTime

/** True before noon. */
fun isMorning(time: DateTime): Boolean = time.hourOfDay < 12

/** "8:30" in the given zone (the device zone when null), without the am/pm marker. */
fun formatHourMinute(time: DateTime, zoneId: String?): String = BookingDates.toZone(time, zoneId).toString("h:mm")
