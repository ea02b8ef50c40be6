/*
 * The presenter's refresh calls onDateSet with the stored month already reduced by one.
 */
package dateview

import app.booking.view.ScreenView

/** The date step: whether the picked date can be booked, why not, and setting the picker (month counted from 0). */
interface ScheduleDateView : ScreenView {
    fun isComplete(): Boolean
    fun showError()
    fun onDateSet(month: Int, day: Int, year: Int)
}
