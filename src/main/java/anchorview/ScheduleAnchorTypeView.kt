/*
 * A presenter sets the type, asks whether the step is complete, and can show an error.
 */
package anchorview

import app.booking.view.ScreenView
import mode.LocationMode

/** The ride-type step: who shares the pickup, the drop-off, or both. */
interface ScheduleAnchorTypeView : ScreenView {
    fun setRideType(type: LocationMode?)
    fun isComplete(): Boolean
    fun showError()
}
