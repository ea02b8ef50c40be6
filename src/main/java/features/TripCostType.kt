/*
 * Trip cost kinds whose toString returns a key.
 */
package features

enum class TripCostType(private val value: String) {
    CANCEL_TRIP("cancellation_cost"),
    LEAVE_CARPOOL("leave_carpool_cost"),
    /**
     * The repeating variants share the keys of their one-off counterparts.
     */
    CANCEL_REPEATING_TRIP("cancellation_cost"),
    LEAVE_REPEATING_CARPOOL("leave_carpool_cost");

    override fun toString(): String {
        return value
    }
}
