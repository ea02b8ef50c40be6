/*
 * Builds the schedule-again dialog's model from a Trip and turns the dialog's selection back into
 * a DateTime. Both directions keep the trip's time of day from resolveStartTime and change only
 * the date. The earliest offered date starts at today and moves forward until the booking check
 * passes.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.scheduleAgain

import android.content.Context
import app.location2.BookingDates
import com.teltanix.hsd_android_v2.R
import app.core.AppPreferenceStore
import app.core.TripSummaryFormatter
import org.joda.time.DateTime
import org.joda.time.LocalDate
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip

object ScheduleAgainHelper {

    private fun resolveStartTime(trip: Trip): DateTime {
        // DROP_OFF trips use the end time and all others the start time; the !! throws if that
        // time is null.
        return if (trip.timeAnchor != TimeAnchor.DROP_OFF) {
            trip.getPlannedOrActualStartTime()!!
        } else {
            trip.getPlannedOrActualEnd()!!
        }
    }

    private fun buildMessage(trip: Trip, context: Context): String {
        val travelerNames = TripSummaryFormatter.organizerNames(trip)
        val startTime = BookingDates.formatTime(resolveStartTime(trip), trip.timeZoneName)
        return context.getString(R.string.schedule_again_message, travelerNames, startTime)
    }

    private fun findEarliestDate(trip: Trip, context: Context): DateTime {
        val organizer = AppPreferenceStore.getOrganizer(context)
        val globalConfig = organizer?.region
        // Keeps the trip's time of day on today's date.
        var initialDate = resolveStartTime(trip).withDate(LocalDate.now())
        // Move forward one day at a time until the date passes the booking check
        while (!BookingDates.validBookingDate(initialDate, globalConfig).isValid) {
            initialDate = initialDate.plusDays(1)
        }
        return initialDate
    }

    fun withSelectedDate(selection: ScheduleAgainDialogFragment.SelectedDate, trip: Trip): DateTime {
        // The one-based month fits Joda's withDate directly, with no shift needed.
        return resolveStartTime(trip).withDate(selection.year, selection.monthOneIndexed, selection.dayOfMonth)
    }

    /**
     * minDate is passed by position, and maxDate keeps its default of one year from now.
     */
    fun createUiModel(trip: Trip, requestKey: String, context: Context): ScheduleAgainDialogFragment.UiModel {
        return ScheduleAgainDialogFragment.UiModel(
            buildMessage(trip, context),
            findEarliestDate(trip, context),
            requestKey = requestKey
        )
    }
}
