/*
 * Start and end hours, checked against a time by isHourInRange.
 */
package app.schedule.time

class HourRange(val hourStart: Int, val hourEnd: Int)
