package us.cylevik.client.response

import androidx.annotation.Keep

/**
 * Kept from shrinking so the passenger name fields survive reflective deserialization.
 */
@Keep
class InvitationPassenger(

    /**
     * the first name of the passenger
     */
    val firstName: String?,

    /**
     * a single character indicating the last initial of a user ("Doe" shows as "D")
     */
    val lastInitial: String?,
)
