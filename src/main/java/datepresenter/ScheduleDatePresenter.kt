/*
 * refresh copies the stored date into the view and sets isDataLoaded, doing neither when there is
 * no config; the getters give epoch milliseconds.
 */
package datepresenter

import app.base.presenter.BaseScreenPresenter
import dateview.ScheduleDateView
import org.joda.time.DateTime

/** The date step: shows the booking's date and bounds the picker from today to a year ahead. */
class ScheduleDatePresenter : BaseScreenPresenter<ScheduleDateView>() {

    override fun refresh() {
        val session = view.getScheduleConfig() ?: return
        // onDateSet counts months from 0, so a stored month of 1 is passed as 0.
        view.onDateSet(session.month - 1, session.day, session.year)
        isDataLoaded = true
    }

    fun getMinDate(): Long = DateTime().withTimeAtStartOfDay().millis

    fun getMaxDate(): Long = DateTime().plusYears(1).millis
}
