/*
 * One check item, made of a key, a header and body text.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class CovidCheckItem (
    val key: String?,
    val header: String?,
    val body: String?
) : ClientObject()
