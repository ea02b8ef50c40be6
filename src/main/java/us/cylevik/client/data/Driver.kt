/*
 * Extends User with driver profile fields, most of them settable only inside this class, while
 * primaryVehicle stays publicly writable.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

import us.cylevik.client.response.home.TaxIdentifierStatus

class Driver : User() {

    var bio: String? = null
        private set

    var fenreVelCount: Int? = null
        private set

    var taxIdentifierStatus: TaxIdentifierStatus? = null
        private set

    var firstActivatedAt: DateTime? = null
        private set

    var timeZoneName: String? = null
        private set

    var primaryVehicle: Vehicle? = null

    /**
     * Returns null when the homeLocation from User is missing, and otherwise that location's
     * address.
     */
    val homeAddressString: String?
        get() {
            val home = homeLocation ?: return null
            return home.address
        }
}
