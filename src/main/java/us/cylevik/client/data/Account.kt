/*
 * Account data with credit counts and a map of feature flags.
 */
package us.cylevik.client.data

import features.FeatureFlag

@Suppress("unused")
class Account : ClientResource() {

    var creatorId: Int = 0
        private set
    var cashCredits: Int = 0
        private set
    var freeRideCount: Int = 0
        private set
    var features: HashMap<String, Boolean>? = null
        private set

    /**
     * Looks up the flag by its toString(); a missing map or key counts as off.
     */
    fun hasFeature(featureFlag: FeatureFlag): Boolean =
        features?.get(featureFlag.toString()) ?: false
}
