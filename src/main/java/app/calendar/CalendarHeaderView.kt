/*
 * Declares bind, taking a Joda DateTime and two ints, and setInteraction, taking a
 * CalendarInteraction.
 */
package app.calendar

/** A calendar's month header: shows the month of page [index] of [count] and pages through its [CalendarInteraction]. */
interface CalendarHeaderView {
    fun bind(time: org.joda.time.DateTime, index: Int, count: Int)
    fun setInteraction(interaction: CalendarInteraction)
}
