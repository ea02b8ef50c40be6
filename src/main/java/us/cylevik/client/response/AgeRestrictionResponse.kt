/*
 * Holds the age restriction policy text and age limit, and can build a fallback instance.
 */
package us.cylevik.client.response

class AgeRestrictionResponse(
    val policyDescription: String?,
    val restrictedAgeLimitInYears: Int?
) {
    companion object {
        /**
         * Builds a new instance on every call, with fixed policy text and a limit of 6 years,
         * which is the first age the text names.
         */
        fun defaultValue(): AgeRestrictionResponse {
            return AgeRestrictionResponse(
                "Riders under the age of 6 require that an adult be present at pickup and dropoff to install and uninstall a car seat, and buckle and unbuckle the rider. Riders under the age of 4 must be accompanied on the ride. Please call Safe Ride Support at 800-555-0199 with any questions.",
                6
            )
        }
    }
}
