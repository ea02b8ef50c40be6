/*
 * Wraps a single repeating-description string for trip details.
 */
package app.tripdetails

class RepeatingItem(val repeatingDescription: String)
