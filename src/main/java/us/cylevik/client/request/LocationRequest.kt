/*
 * Builds a location payload whose details sit in a nested LocationInfo under the location field.
 * The place id is added afterwards through setPlaceId.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.DropoffProcedure
import us.cylevik.client.data.PickupProcedure

class LocationRequest(
    name: String?,
    address: String?,
    iconId: Int?,
    isFavorite: Boolean,
    pickupProcedure: PickupProcedure?,
    dropoffProcedure: DropoffProcedure?
) :
    ClientObject() {
    private val location = LocationInfo(name, address, iconId, isFavorite, pickupProcedure, dropoffProcedure)

    /**
     * Writes into the nested object, so it must be called before the request is serialized for the
     * id to be included.
     */
    fun setPlaceId(placeId: String?) {
        location.placeId = placeId
    }

    private class LocationInfo(
        private val name: String?,
        private val address: String?,
        private val iconId: Int?,
        private val favorite: Boolean,
        pickupProcedure: PickupProcedure?,
        dropoffProcedure: DropoffProcedure?
    ) : ClientObject() {
        var placeId: String? = null
        private var pickupProcedure: PickupProcedure? = null
        private var dropoffProcedure: DropoffProcedure? = null

        /**
         * The constructor parameters shadow the properties, so this. is needed to assign the
         * fields. A null procedure leaves its field at the null default.
         */
        init {
            if (pickupProcedure !== null)
                this.pickupProcedure = pickupProcedure
            if (dropoffProcedure !== null)
                this.dropoffProcedure = dropoffProcedure
        }
    }
}
