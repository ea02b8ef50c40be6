package us.cylevik.client.request.noShow

/**
 * Identifies trip, sender and recipient by integer id; the uuid variant carries the same fields
 * keyed by uuid.
 */
class CommunicationAttemptRequest (
        val source: CommunicationSource,
        val tripId: Int,
        val senderId: Int,
        val recipientId: Int,
        val maskedPhoneNumber: String
)
