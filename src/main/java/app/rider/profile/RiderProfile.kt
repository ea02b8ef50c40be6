/*
 * Mutable rider contact record whose isSynced flag takes the synced constructor argument, which
 * defaults to false.
 */
package app.rider.profile

class RiderProfile constructor(var firstName: String, var lastName: String, var phoneNumber : String, var id : Int? = null, synced : Boolean = false) {

    var isSynced : Boolean = false

    init {
        this.isSynced = synced
    }
}
