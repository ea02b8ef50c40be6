/*
 * Decides whether a trip's planned start lies in a preemptive-cancel hour window read from
 * settings. getCancelWindow builds the HourRange, isInCancelWindow tests a date against it, and
 * isPreemptiveCancelable applies that test to a trip.
 */
package app.cancelwindow

import app.resources.SettingsManager
import app.schedule.time.HourRange
import app.schedule.time.isHourInRange
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.response.settings.SettingsResponseOrganizer

object CancelWindowResolver {

    //null settings objects and null settings values fall back to a 3 to 9 hour window
    fun getCancelWindow(settings: SettingsResponseOrganizer?): HourRange {

        val start = settings?.settings?.preemptiveCancelWindowStartHour
            ?: 3
        // Each bound falls back on its own, so a start of 4 with no end gives HourRange(4, 9).
        val end = settings?.settings?.preemptiveCancelWindowEndHour
            ?: 9

        //return HourRange Object
        return HourRange(start, end)
    }

    fun isInCancelWindow(date: DateTime, settings: SettingsResponseOrganizer?): Boolean {
        return getCancelWindow(settings).isHourInRange(date)
    }


    /**
     * A missing trip or planned start returns false; the default organizer comes from
     * SettingsManager on each call that omits it.
     */
    fun isPreemptiveCancelable(
        trip: Trip?,
        organizer: SettingsResponseOrganizer? = SettingsManager.getInstance().getSettingsOrganizer()
    ): Boolean {
        var isTripPreemptiveCancelable: Boolean = trip?.getPlannedStartsAt()
            ?.let { isInCancelWindow(it, organizer) }
            ?: false

        return isTripPreemptiveCancelable
    }
}
