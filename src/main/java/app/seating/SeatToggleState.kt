/*
 * Holds whether a toggle is on and whether it is enabled.
 */
package app.seating

class SeatToggleState(val on: Boolean, val enabled: Boolean)
