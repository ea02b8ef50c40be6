/*
 * Callbacks for a ride being clicked or asked to cancel, given its trip.
 */
package app.fenrevel

interface CompletedRideListener {
    fun onRideClicked(trip: us.cylevik.client.data.Trip)
    fun onRideCancelRequested(trip: us.cylevik.client.data.Trip)
}
