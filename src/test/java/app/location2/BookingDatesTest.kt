/*
 * Tests BookingDates against a region parsed with the app's Gson from JSON. The region holds one
 * two-hour booking window centred on a ride at 08:00 UTC tomorrow, with a deadline each test
 * chooses.
 */
package app.location2

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import us.cylevik.client.data.Region
import us.cylevik.client.gson.GsonExtras

/** The region's booking-window rule and the ride-time labels the booking screens show. */
class BookingDatesTest {
    /**
     * Tomorrow at 08:00 UTC, so the window runs from 07:00 to 09:00.
     */
    private val ride = DateTime.now(DateTimeZone.UTC).plusDays(1).withTime(8, 0, 0, 0)

    private fun region(deadline: DateTime) = GsonExtras.getGson().fromJson(
        """{"booking_windows":[{"start_time":"${ride.minusHours(1)}","end_time":"${ride.plusHours(1)}",
            "trip_deadline":"$deadline","message":"Book by 5pm the day before"}]}""", Region::class.java)

    @Test
    fun aWindowPastItsDeadlineRefusesWithItsMessage() {
        // The deadline passed five minutes ago, so the ride inside the window is refused.
        val result = BookingDates.validBookingDate(ride, region(DateTime.now().minusMinutes(5)))
        assertFalse(result.isValid)
        assertEquals("Book by 5pm the day before", result.reason)
    }

    @Test
    fun beforeTheDeadlineOrOutsideEveryWindowTheRideCanBeBooked() {
        assertTrue(BookingDates.validBookingDate(ride, region(DateTime.now().plusHours(2))).isValid)
        // At 11:00 the ride falls outside the 07:00–09:00 window, so the passed deadline does not
        // apply and no reason is given.
        val outside = BookingDates.validBookingDate(ride.plusHours(3), region(DateTime.now().minusMinutes(5)))
        assertTrue(outside.isValid)
        assertNull(outside.reason)
    }

    @Test
    fun labelsUseTheRideZone() {
        // 23:00 UTC is 15:00 in Los Angeles at UTC−8, and 08:00 the next day in Tokyo at UTC+9.
        val time = DateTime("2026-12-13T23:00:00.000Z")
        assertEquals("3pm", BookingDates.formatCompactTimeLower(time, "America/Los_Angeles"))
        assertEquals("PST", BookingDates.timeZoneAbbreviation(time, "America/Los_Angeles"))
        assertEquals("Dec 14, 2026", BookingDates.formatMonthDayYear(time, "Asia/Tokyo"))
    }
}
