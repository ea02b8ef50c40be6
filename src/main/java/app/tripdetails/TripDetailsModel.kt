/*
 * One trip details row: a view type plus whichever driver, waypoint, repeating, payment or fare
 * parts are set.
 */
package app.tripdetails

import app.waypoints.WaypointItem

class TripDetailsModel(
    val driverItem: DriverCard? = null,
    val waypointItems: List<WaypointItem>? = null,
    val repeatingItem: RepeatingItem? = null,
    val paymentItem: PaymentItem? = null,
    val fareDetailsItem: FareDetails? = null,
    val viewType: Int
) {
    companion object
}
