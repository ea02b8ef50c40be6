package app.location2

import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

/** A ride under way with its rider aboard or the driver waiting: the screens show it on the tracking map. */
fun Trip?.isActiveTrip(): Boolean = this?.state == TripState.IN_PROGRESS || this?.state == TripState.WAITING
