package us.cylevik.client.request.noShow

/**
 * Same payload as CommunicationAttemptRequest, but every party is identified by uuid string.
 */
class CommunicationAttemptUuidRequest (
        val source: CommunicationSource,
        val tripUuid: String,
        val senderUuid: String,
        val recipientUuid: String,
        val maskedPhoneNumber: String
)
