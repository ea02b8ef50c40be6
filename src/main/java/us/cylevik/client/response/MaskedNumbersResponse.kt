/*
 * Wraps a nullable masked number list in a property that any caller may read or reassign.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.MaskedNumberList

class MaskedNumbersResponse : ClientObject() {

    /**
     * Stores the masked phone numbers.
     */
    var maskedNumbers: MaskedNumberList? = null
}
