/*
 * Body for an applicant status lookup, pairing the auth token with a phone number.
 */
package us.cylevik.client.request.driverSignUp

class ApplicantStatusRequest (
    val authToken: String,
    val phoneNumber: String
)
