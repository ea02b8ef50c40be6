/*
 * Wraps server calls for cancelling trips, pricing cancellations, finding same-day trips and
 * editing waypoints, and mirrors each server change into the local RideDatabase. Every cancel or
 * update calls the server first and touches the local store only afterwards, so a server call that
 * throws leaves local data unchanged. Templates come either from the trip manager singleton or
 * from the local database.
 */
package app.ride

import android.content.Context
import app.api.ServerApi
import app.core.DataSyncManager
import app.location2.TripWaypoints
import app.resources.TripManager
import app.providers.ResourceProvider
import features.TripCostType
import org.joda.time.DateTime
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplate
import us.cylevik.client.data.WaypointsAttribute
import us.cylevik.client.request.CancellationCostRequest
import us.cylevik.client.request.caregiverCancel.CareGiverCancelRequest
import us.cylevik.client.request.caregiverCancel.TripCancelType
import us.cylevik.client.response.CancellationCostResponse

class RideDetailsRepo(
    private val context: Context,
    private val res: ResourceProvider,
    private val serviceV1: ServerApi,
    private val db: RideDatabase
) {
    suspend fun cancelCaregiverRide(
        uuid: String,
        tripId: Int,
        type: TripCancelType
    ) {
        serviceV1.cancelTripByCaregiver(
            uuid,
            CareGiverCancelRequest(type)
        )
        db.removeTrip(tripId)
    }

    suspend fun cancelRideOrSeries(tripId: Int, templateId: Int?, startsAt: DateTime?, series: Boolean): Unit {
        if (!series) {
            serviceV1.cancelTrip(tripId)
            db.removeTrip(tripId)
        } else {
            serviceV1.cancelRepeatingTrip(tripId)
            // When templateId or startsAt is null, the series is still cancelled on the server but
            // the early return skips the local removal.
            db.removeTripsFromTemplate(templateId ?: return, startsAt ?: return)
        }
    }

    suspend fun retrieveCancellationCost(type: TripCostType, tripId: Int): CancellationCostResponse {
        // The cancellation cost is requested with an empty list in the payload.
        val payload = CancellationCostRequest(ArrayList())
        return serviceV1.requestCancellationCost(tripId, type, payload)
    }

    suspend fun getTripTemplate(templateId: Int): TripTemplate? {
        return TripManager.getInstance().retrieveTripTemplate(templateId, context)?.tripTemplate
    }

    /**
     * Returns null with no network call when either argument is null, and also returns null when
     * the server response itself is null.
     */
    suspend fun retrievePreemptiveCancelRides(tripUuid: String?, passengerIds: Array<Int>?): List<Trip>? {
        val tuid = tripUuid ?: return null
        val pids = passengerIds ?: return null
        return serviceV1.getSameDayTrips(tuid, pids)?.trips
    }

    fun getFormattedString(id: Int, vararg formatArgs: String) = res.getString(id, *formatArgs)

    /**
     * With a non-null result, the trip is saved and then possibly removed again in the same call.
     * The account sync runs even when the server returns null.
     */
    suspend fun updateWaypoints(tripId: Int, attrs: List<WaypointsAttribute>): Trip? {
        val result = TripManager.getInstance()
            .updateTripWaypoints(tripId, attrs, context)
        result?.trip?.let { db.saveTrip(it) }
        DataSyncManager.syncAccount(context)
        // Drop the trip locally once none of the user's passengers are on it
        if(hasNoDependentRides(result?.trip) && result != null) {
            result.trip?.id?.let { tripId -> db.removeTrip(tripId.toInt()) }
        }
        return result?.trip
    }

    fun hasNoDependentRides(trip: Trip?): Boolean {
        // A null trip counts as having no dependent rides, so it returns true.
        trip ?: return true
        return TripWaypoints.passengersForUser(trip, context).isEmpty()
    }

    suspend fun loadTripTemplate(templateId: Int) =
        db.loadTripTemplate(templateId)
}
