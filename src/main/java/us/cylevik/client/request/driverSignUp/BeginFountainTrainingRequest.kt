/*
 * Body holding only the auth token for the begin-training call.
 */
package us.cylevik.client.request.driverSignUp

class BeginFountainTrainingRequest (
    val authToken: String
)
