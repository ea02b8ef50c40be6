/*
 * Passenger rules for trips; no trip counts as a system account.
 */
package app.rules

object PassengerRules {
    /** The app's data carries no system-account mark, so no trip id names one. */
    fun isSystemAccount(tripId: Int?): Boolean = false
}
