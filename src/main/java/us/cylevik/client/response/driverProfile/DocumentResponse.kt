/*
 * Describes one profile document: its required name and status, plus an optional description,
 * expiry, button text and upload URL.
 */
package us.cylevik.client.response.driverProfile

import org.joda.time.DateTime

class DocumentResponse(
        val description: String?,
        val name: String,
        val expiresAt: DateTime?,
        val status: ProfileDocumentStatus,
        val buttonText: String?,
        val uploadUrl: String?
)
