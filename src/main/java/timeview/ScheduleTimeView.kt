/*
 * The presenter pushes the title, the caption and the picked time here, reads whether the time is
 * valid, and asks the view to check and move on.
 */
package timeview

import app.booking.view.ScreenView

/** The time step: its title and caption, the picker's time, and whether the picked time can be booked. */
interface ScheduleTimeView : ScreenView {
    val isValidTime: Boolean
    fun setTitleText(date1FormattedTimeText: String, fromOrTo: Int)
    fun setSubTextRes(subTextRes: Int)
    fun setSubTextVisible(showSubText: Boolean)
    fun onTimeUpdated(hour: Int, minute: Int)
    fun validateAndProceed()
}
