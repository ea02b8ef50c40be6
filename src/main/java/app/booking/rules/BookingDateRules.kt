/*
 * Declares the date checks as separate calls: some take an activity, and others only compute a
 * result; no implementation appears here.
 */
package app.booking.rules

import androidx.fragment.app.FragmentActivity
import app.validation.ValidationResult

/**
 * The booking-date rules of the schedule flow. Methods taking an activity tell the user about a
 * refused date and return false; true means the date passes.
 */
interface BookingDateRules {
    fun handleInvalidBookingTime(jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int, activity: FragmentActivity?): Boolean
    fun isDateBeforeToday(jodaMonth: Int, day: Int, year: Int, timeZoneName: String?): Boolean
    /**
     * Takes neither an activity nor a time zone, and returns a ValidationResult instead of a
     * Boolean.
     */
    fun getValidBookingDate(jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int): ValidationResult
    fun areWeekendRidesEnabled(): Boolean
    /**
     * The activity and time zone are both nullable here, as in showPastDateError, so callers may
     * pass null for either.
     */
    fun showPastTimeError(jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int, activity: FragmentActivity?, timeZoneName: String?): Boolean
    fun isTimeInPast(jodaMonth: Int, day: Int, year: Int, hour: Int, minute: Int, timeZoneName: String?): Boolean
    fun showPastDateError(jodaMonth: Int, day: Int, year: Int, activity: FragmentActivity?, timeZoneName: String?): Boolean
    fun checkWeekendClosed(jodaMonth: Int, day: Int, year: Int, activity: FragmentActivity?): Boolean
    fun isWeekendDate(jodaMonth: Int, day: Int, year: Int): Boolean
}
