/*
 * Checks booking dates and times passed as separate Joda month, day, year, hour and minute values.
 * Each method rebuilds a DateTime from the current moment with that date, and with that time via
 * DateTimeUtils.withTime. Cutoff and weekend rules come from BookingDates and the region from
 * TripStateHelper.getRegion. The show, check and handle methods return true when the input passes;
 * on failure they show a dialog or cutoff error through the activity and return false.
 */
package app.booking.validation

import androidx.fragment.app.FragmentActivity
import app.booking.rules.BookingDateRules
import app.dialog.MessageDialogBuilder
import app.location2.BookingDates
import app.map.DateTimeUtils
import app.map.toLowerCaseLocale
import app.trip.booking.TripStateHelper
import app.validation.ValidationResult
import com.teltanix.hsd_android_v2.R
import org.joda.time.DateTime

/**
 * Implementation of BookingDateRules.
 *
 * The methods taking an activity report problems to the user through it;
 * the other methods only compute their results.
 */
class BookingDateValidator : BookingDateRules {

    /**
     * Validates the time again against the current region to get the failure reason, then passes
     * that reason to TripStateHelper for display; a null time or activity shows nothing.
     */
    private fun openBookingAt(time: DateTime?, activity: FragmentActivity?) {
        if (time == null || activity == null) return
        val result = BookingDates.validBookingDate(time, TripStateHelper.getRegion())
        TripStateHelper.showBookingCutoffError(result.reason, activity)
    }

    /**
     * @inheritDoc
     */
    override fun handleInvalidBookingTime(
        jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int, activity: FragmentActivity?
    ): Boolean {
        val validation = getValidBookingDate(jodaMonth, day, year, hour, minute)
        return if (validation.isValid) {
            true
        } else {
            // The validation result carries no time, so the scheduled DateTime is rebuilt here as
            // getValidBookingDate built it, in the device's default zone.
            val scheduledDate = DateTime().withDate(year, jodaMonth, day)
            val scheduledTime = DateTimeUtils.withTime(scheduledDate, hour, minute)
            openBookingAt(scheduledTime, activity)
            false
        }
    }

    /**
     * @inheritDoc
     */
    override fun isDateBeforeToday(jodaMonth: Int, day: Int, year: Int, timeZoneName: String?): Boolean {
        var now = DateTime()
        timeZoneName?.let { now = DateTimeUtils.withZone(now, it) }
        // Comparing start-of-day values ignores the clock: if today in the zone is the 5th, a date
        // of the 4th gives true and the 5th itself gives false.
        now = now.withTimeAtStartOfDay()
        var passedIn = DateTime()
        // Both now and the passed-in date are shifted into timeZoneName when one is given.
        timeZoneName?.let { passedIn = DateTimeUtils.withZone(passedIn, it) }
        passedIn = passedIn.withDate(year, jodaMonth, day).withTimeAtStartOfDay()
        return passedIn.isBefore(now)
    }

    /**
     * @inheritDoc
     */
    override fun getValidBookingDate(jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int): ValidationResult {
        // Joda months run from 1 to 12, so jodaMonth 3 with day 15 means March 15; an out-of-range
        // field makes withDate throw.
        val scheduledDate = DateTime().withDate(year, jodaMonth, day)
        val scheduledTime = DateTimeUtils.withTime(scheduledDate, hour, minute)
        return BookingDates.validBookingDate(scheduledTime, TripStateHelper.getRegion())
    }

    /**
     * @inheritDoc
     */
    override fun areWeekendRidesEnabled(): Boolean {
        val region = TripStateHelper.getRegion()
        // A missing region counts as weekend rides enabled, so checkWeekendClosed then lets
        // weekend dates pass.
        return region == null || region.weekendRidesEnabled()
    }

    /**
     * @inheritDoc
     */
    override fun showPastTimeError(jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int, activity: FragmentActivity?, timeZoneName: String?): Boolean {
        // The activity must be non-null when the time is past, because it is dereferenced with !!
        // below.
        if (isTimeInPast(jodaMonth, day, year, hour, minute, timeZoneName)) {
            val scheduledDate = DateTime().withDate(year, jodaMonth, day)
            val scheduledTime = DateTimeUtils.withTime(scheduledDate, hour, minute)
            // The lowercased time and the date are joined around the localized R.string.on text to
            // fill the past_date_error_with_date message.
            val timeStr = BookingDates.formatTimeNoSpace(scheduledTime, null)?.toLowerCaseLocale()
            val dateStr = BookingDates.formatMonthDayYear(scheduledTime, null)
            val scheduledStr = String.format("%s %s %s", timeStr, activity!!.getString(R.string.on), dateStr)

            val builder = MessageDialogBuilder(activity)
            builder.setOkButton()
                .setTitleAndBody(
                    activity.getString(R.string.past_date),
                    activity.getString(R.string.past_date_error_with_date, scheduledStr)
                )
                .show()
            return false
        }
        return true
    }

    /**
     * @inheritDoc
     */
    override fun isTimeInPast(jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int, timeZoneName: String?): Boolean {
        var now = DateTime()
        timeZoneName?.let { now = DateTimeUtils.withZone(now, it) }
        // The date and then the clock time are set in the chosen zone, so hour 9 and minute 30
        // mean 9:30 there; the comparison is between instants, so the device zone does not change
        // the result.
        now = now.withDate(year, jodaMonth, day)
        val scheduledTime = DateTimeUtils.withTime(now, hour, minute)
        val dateTimeNow = DateTime()
        return scheduledTime.isBefore(dateTimeNow)
    }

    /**
     * @inheritDoc
     */
    override fun showPastDateError(jodaMonth: Int, day: Int, year: Int, activity: FragmentActivity?, timeZoneName: String?): Boolean {
        // Same-day dates pass, since isDateBeforeToday compares whole days; the activity must be
        // non-null when the date is earlier.
        return if (isDateBeforeToday(jodaMonth, day, year, timeZoneName)) {
            val builder = MessageDialogBuilder(activity!!)
            builder.setOkButton()
                .setTitleAndBodyRes(R.string.past_date, R.string.past_date_error)
                .show()
            false
        } else {
            true
        }
    }

    /**
     * @inheritDoc
     */
    override fun checkWeekendClosed(jodaMonth: Int, day: Int, year: Int, activity: FragmentActivity?): Boolean {
        if (!areWeekendRidesEnabled() && isWeekendDate(jodaMonth, day, year)) {
            val builder = MessageDialogBuilder(activity!!)
            builder.setOkButton()
                .setTitleAndBodyRes(R.string.closed_weekends, R.string.no_weekend_riders)
                .show()
            return false
        }
        return true
    }

    /**
     * @inheritDoc
     */
    override fun isWeekendDate(jodaMonth: Int, day: Int, year: Int): Boolean {
        // Unlike the past-date checks, the weekend test takes no zone and uses the device default.
        val date = DateTime().withDate(year, jodaMonth, day).withTimeAtStartOfDay()
        return BookingDates.isWeekend(date)
    }
}
