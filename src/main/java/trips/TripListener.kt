package trips

import us.cylevik.client.data.Trip

/**
 * Callback for a selected trip, which may be null, or for a dismissal.
 */
interface TripListener {
    fun onTripSelected(parcelable: Trip?)
    fun onDismiss()
}
