/*
 * Wraps a nullable list of NearbyMetro entries, so null and empty differ.
 */
package us.cylevik.client.response.driverSignUp

class NearbyMetroResponse(
    val metros: List<NearbyMetro>?
)
