/*
 * Shows a trip's start date as a small square of weekday, month and day of month, all tinted by
 * whether the trip is complete. The binding is inflated straight into this vertical LinearLayout
 * and its three labels get their fonts once in init. setTrip converts the planned route's start
 * into the trip's own time zone and fills every label from that one converted time.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.CalendarSquareBinding
import app.location2.BookingDates
import app.location2.Fonts
import app.map.lazyColor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import app.map.toUpperCaseLocale
import com.teltanix.hsd_android_v2.R

class CalendarSquareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding = CalendarSquareBinding.inflate(LayoutInflater.from(context), this, true)

    private val primaryTextColor by lazyColor(R.color.text_primary)

    /**
     * Read by setTrip only for completed trips; left at 0, which as an ARGB color int is fully
     * transparent, their labels are drawn invisible.
     */
    var completedTripColor: Int = 0

    init {
        orientation = VERTICAL
        binding.calendarSquareDayOfMonthTextView.typeface = Fonts.getProximaRegular(context)
        binding.calendarSquareDayOfWeekTextView.typeface = Fonts.getProximaSemibold(context)
        binding.calendarSquareMonthTextView.typeface = Fonts.getProximaSemibold(context)
    }

    fun setTrip(trip: Trip) {
        // All three labels come from this single zoned time, so weekday, month and day always
        // describe the same local day of the trip's time zone.
        val startTime = BookingDates.toZone(trip.plannedRoute?.startsAt, trip.timeZoneName)
        // Only TripState.COMPLETE switches the tint; every other state uses the primary text
        // color.
        val tint = if (trip.state == TripState.COMPLETE) completedTripColor else primaryTextColor

        // Weekday and month use the short text of the date's property, upper-cased for the locale,
        // while the day number goes through BookingDates with the zone name.
        binding.calendarSquareDayOfWeekTextView.text = startTime.dayOfWeek().asShortText.toUpperCaseLocale()
        binding.calendarSquareDayOfWeekTextView.setTextColor(tint)

        binding.calendarSquareMonthTextView.text = startTime.monthOfYear().asShortText.toUpperCaseLocale()
        binding.calendarSquareMonthTextView.setTextColor(tint)

        binding.calendarSquareDayOfMonthTextView.text = BookingDates.formatDayOfMonth(startTime, trip.timeZoneName)
        binding.calendarSquareDayOfMonthTextView.setTextColor(tint)
    }
}
