/*
 * Body sent to renew tokens, holding the refresh token and the fountainId.
 */
package us.cylevik.client.request.driverSignUp

class TokenRefreshRequest(
    val refreshToken: String,
    val fountainId: String
)
