/*
 * Turns a ride stop's location into one line of text for the screens. Both functions return null
 * when the stop has no location of either kind.
 */
package app.location2

import android.content.Context
import com.teltanix.hsd_android_v2.R
import us.cylevik.client.data.Waypoint

object WaypointLocations {
    /** The stop's saved place as the user knows it: "Home", its name, else its address. */
    fun accountLocationLabel(waypoint: Waypoint, context: Context): String? {
        // The account location is tried before the stop's own location.
        val location = waypoint.accountLocation ?: waypoint.location ?: return null
        return if (location.isUsersHome) context.getString(R.string.location_home) else location.name ?: location.address
    }

    /** The stop's place: its name when [preferName] and it has one, else its address. */
    fun describeLocation(waypoint: Waypoint, preferName: Boolean): String? {
        val location = waypoint.locationOrAccountLocation ?: return null
        // With preferName set but no name, the address is used; with preferName off, the name is
        // never used.
        return (if (preferName) location.name else null) ?: location.address
    }
}
