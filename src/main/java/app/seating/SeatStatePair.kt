/*
 * Pairs the booster and front-seat toggle states, without the gender flag.
 */
package app.seating

class SeatStatePair(val boosterState: SeatToggleState, val frontSeatState: SeatToggleState)
