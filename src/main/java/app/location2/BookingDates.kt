/*
 * Formats ride times as text for the screens and applies a region's booking rules. Every formatter
 * goes through format, which returns null for a null date, and zone, which converts the instant
 * before printing with a US-locale pattern. nextWeekday and validBookingDate help pick a bookable
 * day, and describeRecurrence sums up a series' selected weekdays and end date.
 */
package app.location2

import android.content.Context
import app.validation.ValidationResult
import org.joda.time.base.AbstractDateTime
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import us.cylevik.client.data.Region
import us.cylevik.client.data.TripTemplateAttributes
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Booking dates: the labels the screens show for ride times (in the ride's own time zone, or the
 * device's when the zone is null), and the region's booking rules.
 */
object BookingDates {

    /**
     * forID throws on an unknown id, so a null or unrecognised id falls back to the device's
     * default zone instead of failing the label.
     */
    private fun zone(zoneId: String?): DateTimeZone =
        zoneId?.let { runCatching { DateTimeZone.forID(it) }.getOrNull() } ?: DateTimeZone.getDefault()

    /**
     * Converting before printing makes one instant read 3:30 PM in one zone and 6:30 PM in a zone
     * three hours ahead; Locale.US keeps day and month names and AM/PM in English whatever the
     * device language.
     */
    private fun format(date: DateTime?, zoneId: String?, pattern: String): String? =
        date?.let { DateTimeFormat.forPattern(pattern).withLocale(Locale.US).print(it.withZone(zone(zoneId))) }

    /** The date in the given zone; now when the date is null. */
    @JvmStatic
    fun toZone(date: DateTime?, zoneId: String?): DateTime = (date ?: DateTime.now()).withZone(zone(zoneId))

    /** e.g. "3:30 PM" */
    @JvmStatic
    fun formatTime(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "h:mm a")

    /** e.g. "3:30PM" */
    @JvmStatic
    fun formatTimeNoSpace(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "h:mma")

    /** e.g. "3:30pm", or "3pm" on the hour. */
    @JvmStatic
    fun formatCompactTimeLower(date: DateTime?, zoneId: String?): String? =
        format(date, zoneId, if (date?.withZone(zone(zoneId))?.minuteOfHour == 0) "ha" else "h:mma")?.lowercase(Locale.US)

    /** e.g. "PST" */
    @JvmStatic
    fun timeZoneAbbreviation(date: DateTime?, zoneId: String?): String? =
        date?.let { zone(zoneId).getShortName(it.millis, Locale.US) }

    /** e.g. "Dec 13, 2026" */
    @JvmStatic
    fun formatMonthDayYear(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "MMM d, yyyy")

    /** e.g. "December 13, 2026" */
    @JvmStatic
    fun formatMonthDayAndYear(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "MMMM d, yyyy")

    /** e.g. "December 13" */
    @JvmStatic
    fun formatMonthAndDay(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "MMMM d")

    /** e.g. "Sun, Dec 13" */
    @JvmStatic
    fun formatMonthAndDayWithShortName(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "EEE, MMM d")

    /** e.g. "Sunday, December 13" */
    @JvmStatic
    fun formatWeekdayMonthDay(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "EEEE, MMMM d")

    /** e.g. "December 2026" */
    @JvmStatic
    fun formatFullMonth(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "MMMM yyyy")

    /** e.g. "13" */
    @JvmStatic
    fun formatDayOfMonth(date: DateTime?, zoneId: String?): String? = format(date, zoneId, "d")

    /** e.g. "3:30 PM - 4:10 PM"; empty when either end is missing. */
    @JvmStatic
    fun formatDurationBetween(start: Date?, end: Date?): String {
        // A missing end yields an empty string rather than text containing "null".
        if (start == null || end == null) return ""
        // A null zone id means both ends are shown in the device's default zone.
        return "${formatTime(DateTime(start), null)} - ${formatTime(DateTime(end), null)}"
    }

    /** Whole years from the date to today; -1 when there is no date. */
    @JvmStatic
    fun yearsSince(date: DateTime?): Int = date?.let { Years.yearsBetween(it.toLocalDate(), LocalDate.now()).years } ?: -1

    /**
     * Joda numbers Monday 1 through Sunday 7, so values from SATURDAY (6) upward cover Saturday
     * and Sunday.
     */
    @JvmStatic
    fun isWeekend(date: DateTime): Boolean = date.dayOfWeek >= DateTimeConstants.SATURDAY

    /**
     * Both dates become local dates in the default zone, so 00:10 and 23:50 on the same day count
     * as the same day.
     */
    @JvmStatic
    fun isSameCalendarDay(first: Date, second: Date): Boolean = LocalDate(first) == LocalDate(second)

    /** Tomorrow, or the first weekday after today when weekend rides are not allowed. */
    @JvmStatic
    fun nextWeekday(allowWeekendRides: Boolean): AbstractDateTime {
        // Starts at midnight tomorrow, so the time of day of the call never matters.
        var date = DateTime.now().plusDays(1).withTimeAtStartOfDay()
        // Called on a Friday with weekend rides not allowed, this steps from Saturday to Sunday to
        // Monday; when weekends are allowed, the loop never runs.
        while (!allowWeekendRides && isWeekend(date)) date = date.plusDays(1)
        return date
    }

    /**
     * A ride at this time can be booked unless the region's booking window for that time has
     * passed its deadline; the window's message is then the reason.
     */
    @JvmStatic
    fun validBookingDate(time: DateTime?, region: Region?): ValidationResult {
        // The result starts valid, and each early return below keeps it valid.
        val result = ValidationResult().setValid(true)
        // Uses the first window whose interval holds the time; no region, no windows or no
        // matching window leaves the booking valid.
        val window = region?.bookingWindows?.firstOrNull { it.isWithinTimeInterval(time) } ?: return result
        // A fixed deadline takes priority over an offset, which counts back from the ride time: a
        // 9:00 ride with an offset of 120 gives a 7:00 deadline. The offset path needs a non-null
        // time; with neither value set, the booking stays valid.
        val deadline = window.tripDeadline ?: window.tripDeadlineOffset?.let { time!!.minusMinutes(it) } ?: return result
        // The comparison is strict, so booking at exactly the deadline still passes.
        if (DateTime.now().isAfter(deadline)) {
            result.setValid(false)
            result.reason = window.message
        }
        return result
    }

    /** e.g. "Every Mon, Wed until Dec 20, 2026" */
    @JvmStatic
    fun describeRecurrence(attributes: TripTemplateAttributes?, context: Context?): String {
        // shortWeekdays is indexed by Calendar's constants from 1 (Sunday) to 7 (Saturday), with
        // an empty entry at 0, which is why the days are filtered to that range.
        val names = DateFormatSymbols(Locale.US).shortWeekdays
        // Sorting makes the output follow Sunday-first order, so selected days [4, 2] read "Mon,
        // Wed".
        val days = attributes?.selectedDays?.filter { it in Calendar.SUNDAY..Calendar.SATURDAY }?.sorted()
        if (days.isNullOrEmpty()) return ""
        // The end date is printed in the series' own zone; a missing end date drops the "until"
        // part.
        val until = formatMonthDayYear(attributes.endDate, attributes.timeZoneName)?.let { " until $it" } ?: ""
        return "Every ${days.joinToString(", ") { names[it] }}$until"
    }
}
