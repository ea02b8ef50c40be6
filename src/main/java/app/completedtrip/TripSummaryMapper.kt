/*
 * Turns a TripSummaryInput into the TripSummaryModel shown for a finished trip. map reads the trip
 * once and fills each display field through small helpers: waypoint rows and distance from the
 * formatter classes, a repeating-days item from the passed template, a billing duration, a price,
 * a draft flag and whether the review button applies. The only state read from outside the input
 * is the stored user in prefs, which the review check uses.
 */
package app.completedtrip

import android.content.Context
import app.core.TripSummaryFormatter
import app.extensions.intOrZero
import app.extensions.shortName
import app.location2.BookingDates
import app.location2.TripListingFormat
import app.location2.TripWaypoints
import app.map.isNullOrFalse
import features.FeatureFlag
import storage.Preferences
import app.tripsummary.TripSummaryInput
import app.tripsummary.TripSummaryModel
import com.teltanix.hsd_android_v2.widget.repeating.RepeatingDayMapper
import com.teltanix.hsd_android_v2.widget.repeating.RepeatingDayView
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripTemplate

class TripSummaryMapper(
    private val context: Context,
    private val db: DbDataSource,
    private val prefs: Preferences,
) {
    fun map(dataModel: TripSummaryInput): TripSummaryModel {
        val trip = dataModel.trip
        val waypoints = TripSummaryFormatter.buildWaypointRows(
            trip,
            context,
            TripSummaryFormatter.billingTimestampLogic()
        ).orEmpty()
        val tripLength = TripListingFormat.formatDistance(trip)

        // Should we calculate and show the price?
        val priceDetails = trip.billingDetails
        // True only when the account has the BILLABLE feature and both the emergency-contact flag
        // and the billing details' shouldHidePrice result pass isNullOrFalse. This is the case in
        // which the price below is filled in.
        val priceIsHidden = trip.account?.hasFeature(FeatureFlag.BILLABLE) == true &&
            trip.userIsEmergencyContact.isNullOrFalse() &&
            priceDetails?.shouldHidePrice().isNullOrFalse()
        // Missing billing details give a null price even when the flag above is true.
        val price = if (priceIsHidden && priceDetails != null)
            priceDetails.getTotalValueOrFirstToDisplay()
        else
            null

        // Repeating days label
        val template = resolveTemplateView(trip, dataModel.template)

        // Driver
        val driverName = trip.driver
            ?.shortName()
            ?: ""
        val length = formatBillingPeriod(trip)

        // Booking incomplete label (draft)
        // TODO how does this relate to isCompletedNotEmergency?
        val isInDraftMode = trip.ratedByOrganizerAt == null

        // Rating button
        val completedNotEmergency = isCompletedNotEmergency(trip)
        // Arguments are positional, so their order must match the TripSummaryModel constructor.
        // isInDraftMode is true whenever the organizer has not rated the trip yet.
        return TripSummaryModel(
            waypoints,
            template,
            driverName,
            length,
            tripLength,
            price,
            isInDraftMode,
            completedNotEmergency
        )
    }

    /**
     * Returns null when the trip has no template id, or when it has one but the caller passed no
     * template, so the repeating-days label is left out in both cases.
     */
    private fun resolveTemplateView(trip: Trip, template: TripTemplate?): RepeatingDayView.Item? =
        if (trip.tripTemplateId == null) {
            null
        } else if (template != null) {
            templateView(template)
        } else {
            null
        }

    private fun formatBillingPeriod(trip: Trip): String {
        // Both billing bounds must be set for them to be used. If either is missing, the duration
        // runs from the actual arrival (or start) to the actual (or estimated) end.
        return if (trip.billingStartsAt != null && trip.billingEndsAt != null) {
            BookingDates.formatDurationBetween(
                trip.billingStartsAt?.toDate(),
                trip.billingEndsAt?.toDate()
            )
        } else {
            BookingDates.formatDurationBetween(
                trip.getActualArrivesAtOrStart()?.toDate(),
                trip.getActualOrEstimatedEnd()?.toDate()
            )
        }
    }

    /** Show the "Review trip" button  */
    private fun isCompletedNotEmergency(
        trip: Trip,
        currentOrganizer: Organizer? = prefs.user,
    ): Boolean {
        // The organizer defaults to prefs.user, read at each call, so with no stored user the
        // review button is never shown.
        if (currentOrganizer == null) return false
        // A null organizer id becomes 0 through intOrZero before the lead-organizer check.
        val isLeadOrganizer =
            TripWaypoints.isLeadOrganizer(currentOrganizer.id.intOrZero(), trip)
        val isCompleted = trip.state == TripState.COMPLETE
        // A null flag counts as not an emergency contact, so only an explicit true blocks the
        // review.
        val isNotEmergencyContact = trip.userIsEmergencyContact != true
        return isLeadOrganizer && isCompleted && isNotEmergencyContact
    }

    private fun templateView(tmpl: TripTemplate): RepeatingDayView.Item? {
        return RepeatingDayMapper.describe(tmpl, context)
    }
}
