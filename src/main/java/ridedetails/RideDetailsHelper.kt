/*
 * Builds the ride details list and maps menu choices to server request types. toRides always puts
 * the driver card first, then adds stop, repeating-days and fare rows only when their builders
 * return something, so the order stays the same when some rows are missing.
 */
package ridedetails

import android.content.Context
import app.core.BillingSummaryBuilder
import app.core.TripSummaryFormatter
import app.core.TripWaypointUtils
import app.providers.ResourceProvider
import app.resources.MoneyFormat
import app.tripdetails.DriverCard
import app.tripdetails.RepeatingItem
import app.tripdetails.TripDetailsModel
import app.tripdetails.TripWithTemplate
import app.tripdetails.toFareDetails
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import com.teltanix.hsd_android_v2.widget.repeating.RepeatingDayMapper
import features.TripCostType
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplate
import us.cylevik.client.data.WaypointsAttribute
import us.cylevik.client.request.caregiverCancel.TripCancelType
import us.cylevik.client.response.CancellationCostResponse

/** Turns a ride and its template into the details rows, and an edit choice into what the server is asked. */
class RideDetailsHelper(private val res: ResourceProvider, private val context: Context) {

    /** Rows in the adapter's view types: 1 driver, 2 stops, 3 repeating days, 5 fare. */
    fun toRides(data: TripWithTemplate): List<TripDetailsModel> {
        // Without a trip nothing is shown, even when a template is present.
        val trip = data.trip ?: return emptyList()
        // The driver row is the only one always present; toDriverCard falls back to the unmatched
        // card.
        val rows = mutableListOf(TripDetailsModel(driverItem = toDriverCard(trip), viewType = 1))
        TripSummaryFormatter.buildWaypointRows(trip, context)?.let { rows += TripDetailsModel(waypointItems = it, viewType = 2) }
        data.template?.let { rows += TripDetailsModel(repeatingItem = toRepeatingItem(it), viewType = 3) }
        // No fare row when the billing details give no summary.
        BillingSummaryBuilder.buildBillingSummary(trip.billingDetails)?.let {
            rows += TripDetailsModel(fareDetailsItem = it.toFareDetails(), viewType = 5)
        }
        return rows
    }

    /** The matched driver and vehicle, or a note that none is matched yet. */
    private fun toDriverCard(trip: Trip): DriverCard {
        // An unmatched ride passes only the note and the state to the card.
        val driver = trip.driver ?: return DriverCard(unmatchedMessage = res.getString(R.string.driver_not_matched), state = DriverCard.MatchState.UNMATCHED)
        val vehicle = driver.primaryVehicle
        return DriverCard(
            vehicleImageUrl = vehicle?.displayPhotoUrl,
            driverImageUrl = driver.profilePhotoUrls?.getMedium(),
            licensePlateDescription = vehicle?.licensePlateNumber,
            modelDescription = vehicle?.let { listOfNotNull(it.vehicleColor, it.vehicleMake, it.vehicleModel).joinToString(" ") },
            driverName = driver.displayName,
            state = DriverCard.MatchState.MATCHED
        )
    }

    /** "Repeats Mon, Wed" from the template's days. */
    fun toRepeatingItem(template: TripTemplate): RepeatingItem =
        RepeatingItem(RepeatingDayMapper.describe(template, context)?.description.orEmpty())

    /**
     * Only the two caregiver cancel choices map; every other choice gives null.
     */
    fun toTripCancelType(editType: EditType): TripCancelType? = when (editType) {
        is EditType.CancelTripCaregiver -> TripCancelType.TRIP
        is EditType.CancelThisAndFutureCaregiver -> TripCancelType.SERIES
        else -> null
    }

    /**
     * Only the lead organizer's two cancel choices map to a cost type; every other choice gives
     * null.
     */
    fun toTripCostType(editType: EditType): TripCostType? = when (editType) {
        is EditType.CancelTrip -> TripCostType.CANCEL_TRIP
        is EditType.CancelThisAndFuture -> TripCostType.CANCEL_REPEATING_TRIP
        else -> null
    }

    /** "Cancel ride?", or with the fee the server quotes. */
    fun toCancelTitle(response: CancellationCostResponse?): String {
        // No response, no trip in it, or a trip without a cancellation cost all give the plain
        // title.
        val cost = response?.trip?.takeIf { it.hasCancellationCost() } ?: return res.getString(R.string.confirm_cancel)
        // The cost is in cents and is formatted before it fills the string's placeholder.
        return res.getString(R.string.cancel_ride_fee, MoneyFormat.formatCentsTrimmed(cost.cancellationCost, false))
    }

    /** The ride's stops without [riderId]. */
    fun toWaypointAttributes(riderId: Int, trip: Trip): List<WaypointsAttribute> =
        TripWaypointUtils.buildWaypointAttributes(trip).onEach { it.removePassenger(riderId) }
}
