package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.ReferredByCode

/**
 * Stores the referral code response.
 *
 */
class ReferralCodeResponse : ClientObject() {

    /**
     * The Organizer account that is being referred by some sign up code.
     */
    var organizer: Organizer? = null
        /**
         * The referring organizer, set only by deserialization.
         */
        private set

    /**
     * Stores the referred by code value.
     */
    var referredByCode: ReferredByCode? = null
        /**
         * Holds the code object the organizer was referred by.
         */
        private set
}
