/*
 * Three sharing modes. The helper maps only DROP_OFF to SAME_DROPOFF, a null or any other anchor
 * to SAME_PICKUP, and never returns SAME_PICKUP_DROPOFF.
 */
package mode

import us.cylevik.client.data.TimeAnchor

/** Which end of a booked trip the riders share: the pick-up, the drop-off, or both. */
enum class LocationMode {
    SAME_PICKUP, SAME_DROPOFF, SAME_PICKUP_DROPOFF;

    companion object {
        /** A trip timed by its pick-up shares the pick-up; one timed by its drop-off shares the drop-off. */
        @JvmStatic
        fun fromTimeAnchor(anchor: TimeAnchor?): LocationMode =
            if (anchor == TimeAnchor.DROP_OFF) SAME_DROPOFF else SAME_PICKUP
    }
}
