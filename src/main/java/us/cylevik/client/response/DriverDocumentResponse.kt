/*
 * Describes one driver document: its name, expiry time, expires-soon flag, and upload URL and
 * title, all nullable.
 */
package us.cylevik.client.response

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject

class DriverDocumentResponse(
    val name: String?,
    val expiresAt: DateTime?,
    val expiresSoon: Boolean?,
    val uploadUrl: String?,
    val uploadTitle: String?
) : ClientObject()
