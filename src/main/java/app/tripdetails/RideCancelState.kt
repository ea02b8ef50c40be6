/*
 * A trip, whether its series is canceled, and optional preemptive-cancel trips.
 */
package app.tripdetails

import us.cylevik.client.data.Trip

class RideCancelState(val ride: Trip, val isSeriesCanceled: Boolean, val preemptiveCancelTrips: List<Trip>?)
