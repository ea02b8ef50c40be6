/*
 * Wraps the passenger code word, which may be null, as a ClientObject.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class ConfirmBirthdayResponse(
    val passengerCodeWord: String?
) : ClientObject()
