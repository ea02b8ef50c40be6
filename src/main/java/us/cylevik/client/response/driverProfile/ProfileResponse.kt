package us.cylevik.client.response.driverProfile

/**
 * Null if the response has no driver object.
 */
class ProfileResponse(
        /**
         * Includes first name, last name, profile photo, email address, mobile phone number and home location
         */
        val driver: AccountDetailsResponse?
)
