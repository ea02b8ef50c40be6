/*
 * ManageRide carries the option list; Monitoring is one shared object with no data.
 */
package menu

import com.teltanix.hsd_android_v2.tripDetails.menu.EditOption

/** What the ride details' edit item opens: the manage-ride options, or, for a ride the user only monitors, a notice. */
sealed class RideMenuResult {
    class ManageRide(val options: List<EditOption>) : RideMenuResult()
    object Monitoring : RideMenuResult()
}
