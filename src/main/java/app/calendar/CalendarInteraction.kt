/*
 * Declares two callbacks that take no arguments and return nothing.
 */
package app.calendar

/** What a calendar header asks its calendar: move one month forward (enable) or back (disable). */
interface CalendarInteraction {
    fun enableViewPager()
    fun disableViewPager()
}
