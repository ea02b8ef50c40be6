/*
 * Holds names, a phone number and the owning passenger id, all changeable after construction.
 */
package us.cylevik.client.data

class EmergencyContact(
        var firstName: String,
        var lastName: String,
        var phoneNumber: String,
        var passengerId: Int)
    : ClientResource()
