/*
 * Decides the menu in a fixed order. A missing trip or an emergency-contact flag ends at
 * monitoring. Then the stored organizer's id decides whether the user leads the trip. Otherwise
 * the riders the user manages on the trip decide between removing them and cancelling.
 */
package ridedetails

import android.content.Context
import app.core.AppPreferenceStore
import app.location2.TripWaypoints
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.menu.EditOption
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import menu.RideMenuResult
import us.cylevik.client.data.Trip

/**
 * The manage-ride menu of a ride: the lead organizer may edit and cancel it (and its series); another
 * organizer with riders aboard cancels as a caregiver or takes a rider off a shared ride; anyone else
 * (an emergency contact) only monitors it.
 */
class RideDetailsMapper(private val res: ResourceProvider, private val context: Context) {
    fun buildMenu(trip: Trip?): RideMenuResult {
        if (trip == null || trip.userIsEmergencyContact == true) return RideMenuResult.Monitoring
        val repeating = trip.tripTemplateId != null
        val organizerId = AppPreferenceStore.getOrganizer(context)?.id
        val options = mutableListOf<EditOption>()
        // With no stored organizer the lead branch is skipped and the caregiver checks apply.
        if (organizerId != null && TripWaypoints.isLeadOrganizer(organizerId, trip)) {
            // Only an explicit false hides editing; null keeps it.
            if (trip.userEditable != false) options += EditOption(res.getString(R.string.edit_ride), EditType.EditTrip)
            options += EditOption(res.getString(R.string.cancel_ride), EditType.CancelTrip)
            if (repeating) options += EditOption(res.getString(R.string.cancel_this_and_future), EditType.CancelThisAndFuture)
        } else {
            val own = TripWaypoints.passengersForUser(trip, context)
            if (own.isEmpty()) return RideMenuResult.Monitoring
            // Counts the riders aboard whom the user does not manage: 3 aboard with 1 of theirs
            // gives 2, so only removal is offered.
            val others = TripWaypoints.passengersOnTrip(trip).size - own.size
            if (others > 0) {
                // Riders without an id get no option; if none of them has one, the menu comes back
                // empty.
                own.forEach { rider ->
                    val id = rider.id ?: return@forEach
                    options += EditOption(res.getString(R.string.remove_rider, rider.firstName.orEmpty()), EditType.RemoveRider(id, rider.firstName.orEmpty()))
                }
            } else {
                // Every rider aboard is the user's, so the whole ride can be cancelled.
                options += EditOption(res.getString(R.string.cancel_ride), EditType.CancelTripCaregiver)
                if (repeating) options += EditOption(res.getString(R.string.cancel_this_and_future), EditType.CancelThisAndFutureCaregiver)
            }
        }
        return RideMenuResult.ManageRide(options)
    }
}
