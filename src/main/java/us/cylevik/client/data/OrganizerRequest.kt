/*
 * Wraps sign-up details in a nested OrganizerInfo that is held privately, so callers can change it
 * only through setConversionMetrics.
 */
package us.cylevik.client.data

class OrganizerRequest(
        firstName: String,
        lastName: String,
        emailAddress: String,
        password: String,
        homeAddress: String,
        phoneNumber: String) : ClientObject() {
    private val organizer: OrganizerInfo

    fun setConversionMetrics(conversionMetrics: Map<String,String>?){
        organizer.conversionMetrics = conversionMetrics
    }

    /**
     * Runs during construction, so organizer is already set before setConversionMetrics can be
     * called.
     */
    init {
        organizer = OrganizerInfo(firstName, lastName, emailAddress, password, homeAddress, phoneNumber)
    }

    class OrganizerInfo(
            var firstName: String,
            var lastName: String,
            var email: String,
            var password: String,
            var homeAddress: String,
            var mobilePhoneNumber: String) {

        /**
         * Each new OrganizerInfo starts with platform "android", the phone marked as verified, and
         * no conversion metrics.
         */
        var platform = "android"
        var mobilePhoneNumberVerified = true
        var conversionMetrics: Map<String,String>? = null
    }


}
