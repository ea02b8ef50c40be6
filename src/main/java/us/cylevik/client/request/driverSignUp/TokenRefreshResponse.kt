/*
 * Reply to a token refresh. Every field is nullable, so callers must check each one before using
 * it.
 */
package us.cylevik.client.request.driverSignUp

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class TokenRefreshResponse(
    val authToken: String?,
    val refreshToken: String?,
    val authExpiresAt: DateTime?,
    val refreshExpiresAt: DateTime?
): ClientObject()
