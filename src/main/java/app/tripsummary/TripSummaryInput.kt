package app.tripsummary

import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplate

/** A completed ride and, when it repeats, its template. */
class TripSummaryInput(val trip: Trip, val template: TripTemplate?)
