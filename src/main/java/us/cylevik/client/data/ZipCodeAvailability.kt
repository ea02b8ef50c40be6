/*
 * Holds a city, a zip code and whether it is open, all readable but set only inside the class.
 */
package us.cylevik.client.data

class ZipCodeAvailability : ClientObject() {

    var city    : String? = null
        private set

    var open    : Boolean = false
        private set

    var zipCode : String? = null
        private set

    fun isOpen() : Boolean {
        return open
    }
}
