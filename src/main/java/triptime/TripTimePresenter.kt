package triptime

import app.base.presenter.BaseScreenPresenter
import session.BookingSession
import app.elements.ElementType
import app.location2.BookingDates
import mode.LocationMode
import timeview.ScheduleTimeView
import com.teltanix.hsd_android_v2.R
import org.joda.time.DateTime

/**
 * Presenter for the trip time screen.
 *
 * This presenter manages the business logic for displaying and validating trip times, including:
 * - Retrieving current booking session details
 * - Validating time selections against booking rules
 * - Formatting trip time labels based on pickup/dropoff context
 * - Handling same dropoff location logic
 */
class TripTimePresenter : BaseScreenPresenter<ScheduleTimeView>() {

    /**
     * Updates the view with the formatted trip date, the pickup/dropoff label
     * and, for dropoff times, the dropoff caption.
     */
    private fun updateTripTimeLabels() {
        // A missing session or promo presenter skips the whole update, so the view keeps its
        // previous labels.
        val bookingSession = view.getScheduleConfig() ?: return
        val promoPresenter = view.interactionListener ?: return
        val currentElement = promoPresenter.currentElement() ?: return

        // Any element other than TRIP_TIME_PICKUP gets the dropoff label.
        val tripTimeStringId = getTimeLabelRes(currentElement)
        val dropoffStringId = getDropoffCaptionRes(currentElement)

        val tripDate = formatTripDate(bookingSession)

        view.setTitleText(tripDate, tripTimeStringId)
        view.setSubTextVisible(isDropOffElement(currentElement))
        // -1 means no caption. The caption is set only for TRIP_TIME_DROP_OFF and is never cleared
        // here.
        if (dropoffStringId != -1) view.setSubTextRes(dropoffStringId)
    }

    private fun updateTripTimeRange() {
        val bookingSession = view.getScheduleConfig() ?: return
        view.onTimeUpdated(bookingSession.hour, bookingSession.minute)
    }

    /**
     * The range is applied before the labels. Both steps return early when there is no booking
     * session.
     */
    override fun refresh() {
        updateTripTimeRange()
        updateTripTimeLabels()
    }

    fun formatTripDate(state: BookingSession?): String {
        // A null session yields an empty label rather than throwing.
        if (state == null) return ""

        val month = state.month
        val day = state.day
        val year = state.year
        // Starts from the current instant in the trip's time zone and replaces only the date. The
        // time of day stays as now, and only month and day are formatted.
        val dateTime = BookingDates
            .toZone(DateTime(), state.timeZoneId) // default of now()
            .withDate(year, month, day)

        return BookingDates.formatMonthAndDay(
            dateTime,
            state.timeZoneId
        ).orEmpty()
    }

    /**
     * Checks if the current trip uses the same dropoff location.
     */
    fun isSameDropoffTrip(): Boolean {
        val session = view.getScheduleConfig()
        return session != null && session.locationMode == LocationMode.SAME_DROPOFF
    }

    /**
     * Validates if a time on the current date is within allowed booking hours.
     */
    fun isTimeAvailable(hour: Int, minute: Int): Boolean {
        // A missing session or missing rules reports every time as unavailable.
        val session = view.getScheduleConfig() ?: return false
        val timeRule = view.scheduleData ?: return false
        val month = session.month
        val day = session.day
        val year = session.year
        return timeRule.getValidBookingDate(month, day, year, hour, minute).isValid
    }

    fun getTimeLabelRes(currentElement: ElementType): Int =
        if (currentElement == ElementType.TRIP_TIME_PICKUP) R.string.pickup else R.string.dropoff
    fun getDropoffCaptionRes(currentElement: ElementType): Int =
        if (currentElement == ElementType.TRIP_TIME_DROP_OFF) R.string.schedule_dropoff_time_caption else -1
    /**
     * Any non-pickup element counts as dropoff, which matches getTimeLabelRes.
     */
    fun isDropOffElement(currentElement: ElementType): Boolean =
        currentElement != ElementType.TRIP_TIME_PICKUP
}
