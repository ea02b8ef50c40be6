/*
 * Feature flags whose toString gives a lowercase key for each constant.
 */
package features

enum class FeatureFlag(private val value: String) {
    BILLABLE("billable"),
    MOBILE_PHONE_NUMBER_VERIFICATION("mobile_phone_number_verification"),
    FREE_EXTENDED_BOOKING("free_extended_booking"),
    REPEATING_RIDES("repeating_rides"),
    CONSISTENT_DRIVER("consistent_driver"),
    /**
     * This key does not follow the constant's own name, unlike the others.
     */
    SLOWDOWN_TRACKING("scaled_back_coordinate_tracking");

    override fun toString(): String {
        return value
    }
}
