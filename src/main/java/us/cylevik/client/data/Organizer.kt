/*
 * A user with time zone, referral code and driver gender preference, each settable only inside the
 * class.
 */
package us.cylevik.client.data

class Organizer : User() {
    var timeZoneName: String? = null
        private set
    var referredByCode: ReferredByCode? = null
        private set
    var driverGenderPreference: String? = null
        private set
}
