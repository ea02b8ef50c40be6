/*
 * Metro area record whose name, slug, id and fare-estimator link can only be set inside the class.
 */
package us.cylevik.client.data

class MetroArea {
    var fareEstimatorUrl: String? = null
        private set
    var id: Int? = null
        private set
    var name: String? = null
        private set
    var slug: String? = null
        private set
}
