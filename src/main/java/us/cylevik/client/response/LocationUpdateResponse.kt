/*
 * Pairs a list of location updates, which defaults to null, with a nullable trip state.
 */
package us.cylevik.client.response

import us.cylevik.client.data.TripState
import us.cylevik.client.events.data.LocationUpdate

class LocationUpdateResponse(
    val coordinate: List<LocationUpdate>? = null,
    val tripState: TripState?,
)
