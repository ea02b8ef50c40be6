/*
 * Holds a nullable list of emergency contacts and a nullable passengers contact; code outside the
 * class can read them but not assign them.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.EmergencyContact

class EmergencyContactResponse : ClientObject() {

    var emergencyContacts: List<EmergencyContact>? = null
        private set

    var passengersContact: EmergencyContact? = null
        private set
}
