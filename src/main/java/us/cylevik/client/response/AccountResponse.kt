/*
 * Response wrapper holding an optional account.
 */
package us.cylevik.client.response

import us.cylevik.client.data.Account
import us.cylevik.client.data.ClientObject

class AccountResponse : ClientObject() {
    var account: Account? = null
        /**
         * Readable from outside, but only code inside the class can assign it; it starts as null.
         */
        private set
}
