/*
 * Models a waypoint as a location, an optional account location and a list of passenger ids, with
 * helpers to compare, copy and edit that list. The location and locationId setters feed each
 * other, so assigning a location also writes its id into locationId and back into that location's
 * locationId. Setting instructions raises a transient change flag, and clone copies that flag last
 * so the copy keeps the original's value.
 */
package us.cylevik.client.data

import us.cylevik.client.util.CopyUtils

class WaypointsAttribute : ClientObject, PublicCloneable<WaypointsAttribute> {

    var location: Location? = null
        set(location) {
            field = location
            // This assignment runs the locationId setter, which writes location.id back into
            // location.locationId; a location with id 7 ends with 7 in both places.
            this.locationId = if (location != null) location!!.id else null
        }

    var locationId: Int? = null
        set(locationId) {
            field = locationId
            if (location != null) {
                location!!.locationId = locationId
            }
        }
    /**
     * The JVM transient modifier keeps this flag out of default Gson and Java serialization.
     */
    @Transient
    var locationNotesOrNameChanged = false
    var instructions: String? = null
        set(instructions) {
            field        = instructions
            // Any assignment raises the flag, even of the same text or null, and nothing in this
            // class resets it.
            locationNotesOrNameChanged =  true
        }

    private var accountLocation: Location? = null

    var id                              : Int? = null

    var passengerIds                    : MutableList<Int>? = null
    var anchor                          : Boolean = false

    val availableLocation: Location?
        get() {

            // The account location wins whenever one is set; otherwise the plain location is
            // returned.
            return if (accountLocation != null) accountLocation else location
        }

    fun getAccountLocation(): Location? {
        return accountLocation
    }

    // Only the place id of the given location is kept
    fun setAccountLocation(location: Location?) {
        // A fresh Location is made even for null input, so accountLocation is non-null afterward
        // and carries only the placeId, which is null in that case.
        accountLocation = Location()
        accountLocation!!.placeId = location?.placeId
    }

    constructor(id: Int?) {
        this.id = id
    }

    constructor(passengerIds: List<Int>?) {
        // The caller's list is copied, so later changes on either side stay apart.
        this.passengerIds = if (passengerIds != null) ArrayList(passengerIds) else null
    }

    constructor(placeId: String?, passengerIds: List<Int>?) {
        this.location = Location()
        this.location!!.placeId = placeId
        this.passengerIds = if (passengerIds != null) ArrayList(passengerIds) else null
    }

    constructor(locationId: Int?, passengerIds: List<Int>?) {
        this.locationId = locationId
        this.passengerIds = if (passengerIds != null) ArrayList(passengerIds) else null
    }

    /**
     * The same object serves as both location and accountLocation, not a copy.
     */
    constructor(location: Location?, passengerIds: List<Int>?) : this(location, location, passengerIds)

    constructor(location: Location?, accountLocation: Location?, passengerIds: List<Int>?) {
        this.location = location
        this.accountLocation = accountLocation
        // Runs after the location setter, so locationId ends as accountLocation's id, or null
        // without one, and that value is also written into location.locationId.
        this.locationId = if (accountLocation != null) accountLocation!!.id else null
        this.passengerIds = if (passengerIds != null) ArrayList(passengerIds) else null
    }

    private constructor(
            id          : Int?,
            locationId  : Int?,
            location    : Location?,
            accountLocation: Location?,
            passengerIds: List<Int>,
            anchor      : Boolean) {
        this.id             = id
        this.location       = location
        // Set after location so the given locationId overrides location.id and is pushed into the
        // cloned location.
        this.locationId     = locationId
        this.accountLocation = accountLocation
        this.passengerIds   = ArrayList(passengerIds)
        this.anchor         = anchor
    }

    public override fun clone(): WaypointsAttribute {
        val locationClone = if (location == null) null else location!!.clone()

        val accountLocationClone = if(accountLocation == null) null else accountLocation!!.clone()

        // The clone always gets a non-null list, empty when passengerIds was null.
        val list = ArrayList<Int>()
        if (passengerIds != null) {
            list.addAll(passengerIds!!)
        }

        val waypointsAttribute = WaypointsAttribute(id, locationId, locationClone, accountLocationClone, list, anchor)
        waypointsAttribute.instructions = instructions
        // Must follow the instructions assignment above, whose setter would otherwise leave the
        // flag true.
        waypointsAttribute.locationNotesOrNameChanged = locationNotesOrNameChanged
        return waypointsAttribute
    }

    fun addPassengerIds(list: List<Int>?) {
        if (list == null) {
            return
        }

        // If there are no passenger id's to start with then make passengerIds an array with the new values.
        if (this.passengerIds == null) {
            this.passengerIds = ArrayList(list)
        } else if (this.passengerIds != null) {
            // Appends in place and keeps duplicates, so adding [2] to [1, 2] gives [1, 2, 2].
            this.passengerIds!!.addAll(list)
        }

    }

    override fun equals(obj: Any?): Boolean {
        if (obj !is WaypointsAttribute) {
            return false
        }

        // Two attributes match when either their ids or their locations compare equal under
        // CopyUtils.isEqual, so different ids with the same location still count as equal.
        return CopyUtils.isEqual(id, obj.id) || hasSameLocation(obj.location)
    }

    fun hasPassenger(passenger: User?): Boolean {
        return hasPassenger(passenger?.id)
    }

    fun hasPassenger(passengerId: Int?): Boolean {
        // False for a null id or a null passenger list.
        return passengerId != null && passengerIds?.contains(passengerId) == true
    }

    fun hasSameLocation(location: Location?): Boolean {
        return CopyUtils.isEqual(this.location, location)
    }

    fun hasSamePassengers(passengerIds: List<Int>?): Boolean {
        return CopyUtils.listsEqual(this.passengerIds, passengerIds)
    }

    fun removePassenger(passengerId: Int?) {
        if (passengerId != null) {
            // Only the first matching entry is removed.
            passengerIds?.remove(passengerId)
        }
    }

    fun removePassengers(ids: List<Int>) {

        if (passengerIds != null) {
            // Works on a copy and swaps it in, so a list reference handed out earlier is left
            // unchanged; removeAll drops every occurrence of each given id.
            val passengerIdsCopy = ArrayList<Int>()
            passengerIdsCopy.addAll(passengerIds!!)
            passengerIdsCopy.removeAll(ids)
            this.passengerIds = passengerIdsCopy
        }
    }
}
