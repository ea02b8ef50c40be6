/*
 * Support message body with a subject and message text plus the sender's auth token.
 */
package us.cylevik.client.request.driverSignUp

class ContactDriverSupportRequest (
    val subject: String,
    val message: String,
    val authToken: String
)
