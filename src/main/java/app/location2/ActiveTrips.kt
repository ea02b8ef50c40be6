package app.location2

import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

/** A trip under way: the rider is on board or the driver waits at a stop (checked-in trips are not yet under way). */
fun Trip?.isActiveTrip(): Boolean = this?.state == TripState.IN_PROGRESS || this?.state == TripState.WAITING
