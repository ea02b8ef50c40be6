/*
 * Joda time helpers that move instants between zones, set wall-clock times and test day and age
 * windows. withZone and toLocalZone keep the instant; withTime and startOfDay keep the zone but
 * change the instant. isRecent and isWithinSession share isWithin and differ only in the reference
 * time and the window.
 */
package app.map

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Hours

/**
 * Date and time rules on Joda DateTimes: zone changes, wall-clock times, day starts and the
 * "recent" and chat-session windows.
 */
object DateTimeUtils {
    /** A sync this many hours old or newer counts as recent. */
    private const val RECENT_HOURS = 24

    /** A chat conversation stays the active one this many hours after its last update. */
    private const val SESSION_HOURS = 24

    /** The same instant seen in the zone with id [zoneId] (e.g. "America/Chicago"). */
    @JvmStatic
    fun withZone(dateTime: DateTime, zoneId: String): DateTime = dateTime.withZone(DateTimeZone.forID(zoneId))

    /** The same instant seen in the device's zone. */
    @JvmStatic
    fun toLocalZone(dateTime: DateTime): DateTime = dateTime.withZone(DateTimeZone.getDefault())

    /** The same day at [hour]:[minute], seconds and millis cleared. */
    @JvmStatic
    fun withTime(dateTime: DateTime, hour: Int, minute: Int): DateTime = dateTime.withTime(hour, minute, 0, 0)

    /** The start of the day [plusDays] days after [dateTime]'s day (0: that same day). */
    @JvmStatic
    fun startOfDay(dateTime: DateTime, plusDays: Int): DateTime = dateTime.plusDays(plusDays).withTimeAtStartOfDay()

    /**
     * Calendar dates are compared in first's zone, so second is converted first. At 23:00 in a
     * UTC-5 zone, a second of 04:00 UTC the next day is also 23:00 there, so it counts as the same
     * day. A null second is never the same day.
     */
    @JvmStatic
    fun isSameDay(first: DateTime, second: DateTime?): Boolean =
        second != null && first.toLocalDate() == second.withZone(first.zone).toLocalDate()

    /** True when [dateTime] lies within the last [RECENT_HOURS] hours (and not in the future). */
    @JvmStatic
    fun isRecent(dateTime: DateTime): Boolean = isWithin(dateTime, DateTime(), RECENT_HOURS)

    /** True when [updatedAt] is at most [SESSION_HOURS] hours before [now]; false when unknown. */
    @JvmStatic
    fun isWithinSession(updatedAt: DateTime?, now: DateTime): Boolean =
        updatedAt != null && isWithin(updatedAt, now, SESSION_HOURS)

    /**
     * hoursBetween counts whole hours and drops the rest, so 23 h 59 min passes a 24-hour window
     * while exactly 24 h fails. Any time after now fails.
     */
    private fun isWithin(dateTime: DateTime, now: DateTime, hours: Int): Boolean =
        !dateTime.isAfter(now) && Hours.hoursBetween(dateTime, now).hours < hours
}
