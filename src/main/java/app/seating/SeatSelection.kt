/*
 * Groups a gender toggle's checked flag with the booster and front-seat toggle states.
 */
package app.seating

class SeatSelection(val genderToggleChecked: Boolean, val boosterState: SeatToggleState, val frontSeatState: SeatToggleState)
