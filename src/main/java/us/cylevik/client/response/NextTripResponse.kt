package us.cylevik.client.response

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TripState

/**
 * Stores the next trip's check-in time and state.
 *
 */
class NextTripResponse(
    val checkInAt: DateTime?,
    /** Stores a unique identifier of the trip.  */
    val tripId: Int?,
    /** Stores a unique identifier of the trip.  */
    val tripUuid: String?,

    val timeZoneName: String?,
    val state: TripState?,
) : ClientObject()
