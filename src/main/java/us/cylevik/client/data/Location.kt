/*
 * Represents a place with coordinates, address parts, home and favorite flags, and pickup and
 * dropoff procedures. Identity is loose: equality and hashing each look at a few identifying
 * fields rather than at every field. Instances come from coordinates, from an address string, or
 * from the full primary constructor. They are copied with clone, which goes through a private
 * constructor that takes only a subset of the fields.
 */
package us.cylevik.client.data

import app.extensions.intOrZero
import org.joda.time.DateTime
import us.cylevik.client.util.CopyUtils

class Location(
        var accountId: Int? =null,
        var name: String? =null,
        var lat: Double? =null,
        var lng: Double? =null,
        var lastUsedAt: DateTime? =null,
        var home:Boolean? = null,
        var favorite: Boolean? = null,
        var id: Int? =null,
        var iconId: Int? = null,
        var placeId: String? = null,
        var pickupProcedure: PickupProcedure? = null,
        var dropoffProcedure: DropoffProcedure? = null,
        var locationId: Int? = null,
        var timeZoneName: String? = null,
        var address: String? =null,
        var streetAddress: String? = null,
        var streetName: String? = null,
        var streetNumber: String? = null,
        var city: String? = null,
        var state: String? = null,
        var zipcode: String? = null) : ClientObject(), Cloneable {

    /**
     * A match on any one of id, placeId or address is enough, each pair checked through
     * CopyUtils.isEqual. For example, two locations with different ids but the same address
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Location) return false
        return CopyUtils.isEqual(id, other.id) || CopyUtils.isEqual(placeId, other.placeId) || CopyUtils.isEqual(address, other.address)
    }

    fun getProcedureNotes(isPickup: Boolean): String? {
        // instructions of the pickup or dropoff procedure, if there is one
        return if (isPickup) {
            pickupProcedure?.instructions
        } else {
            dropoffProcedure?.instructions
        }
    }

    /**
     * Builds a location from coordinates alone, so every other field keeps its null default.
     */
    constructor(lat: Double, lng: Double) : this() {
        this.lat = lat
        this.lng = lng

    }

    /**
     * Builds a location from a free-text address alone, with all other fields left null.
     */
    constructor(address: String?) : this() {
        this.address = address
    }

    /**
     * Marks the location as home and sets its icon id to 0; no other field changes.
     */
    fun makeHomeHack() {
        home = true
        iconId = 0
    }

    /**
     * Called only by clone. It starts from the all-null primary constructor and sets fourteen
     * fields, so timeZoneName, streetAddress, streetName, streetNumber, city, state and zipcode
     * stay null on the result.
     */
    private constructor(
            accountId: Int?,
            name: String?,
            address: String?,
            lat: Double?,
            lng: Double?,
            lastUsedAt: DateTime?,
            home: Boolean?,
            favorite: Boolean?,
            id: Int?,
            iconId: Int?,
            placeId: String?,
            pickupProcedure: PickupProcedure?,
            dropoffProcedure: DropoffProcedure?,
            locationId: Int?
    ) : this() {

        this.accountId = accountId
        this.name = name
        this.address = address
        this.lat = lat
        this.lng = lng
        this.lastUsedAt = lastUsedAt
        this.home = home
        this.favorite = favorite
        this.id = id
        this.iconId = iconId
        this.locationId = locationId
        this.placeId = placeId
        this.pickupProcedure = pickupProcedure
        this.dropoffProcedure = dropoffProcedure
    }

    val isUserFavorite: Boolean
        get() {
            // true only if the location is marked as a favorite
            return favorite == true
        }

    /**
     * A null home flag counts as not home, just as a null favorite flag counts as not a favorite.
     */
    val isUsersHome: Boolean
        get() = home == true

    /**
     * The billing setters write the same street, state, zipcode and city fields that the primary
     * constructor accepts.
     */
    fun setBillingStreetAddress(streetAddress: String?) {
        this.streetAddress = streetAddress
    }

    fun setBillingState(state: String?) {
        this.state = state
    }

    fun setBillingZipcode(zipcode: String?) {
        this.zipcode = zipcode
    }

    fun setBillingCity(city: String?) {
        this.city = city
    }

    /**
     * The pickup and dropoff procedures are duplicated through their own clone methods instead of
     * being shared; all other fields are handed to the private constructor as they are.
     */
    public override fun clone(): Location {
        return Location(accountId, name, address, lat, lng, lastUsedAt, home, favorite, id, iconId, placeId, pickupProcedure?.clone(), dropoffProcedure?.clone(), locationId)
    }

    /**
     * Uses the placeId hash when placeId is set, and otherwise falls back to id through intOrZero.
     */
    override fun hashCode(): Int {
        return if (placeId != null) {
            placeId!!.hashCode()
        } else {
            (id).intOrZero()
        }
    }
}
