/*
 * Tests DateTimeUtils on Joda DateTimes, mostly in Chicago: zone conversion, setting the
 * wall-clock time, and the same-day, recency and session checks.
 */
package app.map

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateTimeUtilsTest {
    private val chicago = DateTimeZone.forID("America/Chicago")

    @Test
    fun zoneAndWallClockRules() {
        val utcNoon = DateTime(2024, 3, 5, 12, 0, DateTimeZone.UTC)
        val inChicago = DateTimeUtils.withZone(utcNoon, "America/Chicago")
        // Chicago is at UTC−6 on this date, so noon UTC reads 6 there, and the instant itself is
        // unchanged.
        assertEquals(6, inChicago.hourOfDay)
        assertEquals(utcNoon.millis, inChicago.millis)

        // Sets 9:30 on the same day and in the same zone, clearing the seconds and milliseconds.
        val atNine = DateTimeUtils.withTime(DateTime(2024, 3, 5, 17, 42, 13, 500, chicago), 9, 30)
        assertEquals(DateTime(2024, 3, 5, 9, 30, chicago), atNine)

        // An offset of 1 gives midnight of the following day.
        assertEquals(DateTime(2024, 3, 6, 0, 0, chicago), DateTimeUtils.startOfDay(atNine, 1))
    }

    @Test
    fun sameDayRecentAndSessionWindows() {
        val morning = DateTime(2024, 3, 5, 0, 30, chicago)
        assertTrue(DateTimeUtils.isSameDay(morning, DateTime(2024, 3, 5, 23, 59, chicago)))
        // 06:00 UTC on the 6th is still the 5th in Chicago.
        assertTrue(DateTimeUtils.isSameDay(morning, DateTime(2024, 3, 6, 5, 0, DateTimeZone.UTC)))
        // A null second date is never the same day.
        assertFalse(DateTimeUtils.isSameDay(morning, null))

        val now = DateTime()
        // The cutoff for recent lies between 23 and 25 hours back, and a future time is not
        // recent.
        assertTrue(DateTimeUtils.isRecent(now.minusHours(23)))
        assertFalse(DateTimeUtils.isRecent(now.minusHours(25)))
        assertFalse(DateTimeUtils.isRecent(now.plusHours(1)))

        // Two hours before now is within the session and two days before is not; a null start is
        // never within it.
        assertTrue(DateTimeUtils.isWithinSession(now.minusHours(2), now))
        assertFalse(DateTimeUtils.isWithinSession(now.minusDays(2), now))
        assertFalse(DateTimeUtils.isWithinSession(null, now))
    }
}
