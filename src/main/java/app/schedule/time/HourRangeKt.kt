/*
 * True when the time's hour of day lies between hourStart and hourEnd, both included.
 */
package app.schedule.time

import org.joda.time.DateTime

fun HourRange.isHourInRange(date: DateTime): Boolean {
    val hourMorning = date.hourOfDay
    return hourStart <= hourMorning && hourMorning <= hourEnd
}
