package us.cylevik.client.response

import androidx.annotation.Keep

/**
 * Kept from shrinking so the name field survives deserialization by reflection.
 */
@Keep
class InvitationAccount(

    /**
     * The name of the account asking the user to sign up
     */
    val name: String?,
)
