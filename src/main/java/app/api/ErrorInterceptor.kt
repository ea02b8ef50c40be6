package app.api

import android.content.Context
import android.content.Intent
import app.exceptions.ClientErrorException
import app.exceptions.ConflictException
import app.exceptions.RedirectException
import app.exceptions.ServerErrorException
import app.exceptions.UnauthorizedException
import app.extensions.normalizeText
import okhttp3.Interceptor
import okhttp3.Response
import us.cylevik.client.data.ClientObject
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.AppLog
import us.cylevik.client.util.DefaultLogger
import us.cylevik.client.util.StringCipher

/**
 * Turns redirect and error status codes into exceptions; only responses outside 300..599 are
 * returned.
 */
class ErrorInterceptor(private val appContext: Context?): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val path = chain.request().url.encodedPath

        val response = chain.proceed(chain.request())
        val code = response.code

        // Order matters: 401 and 409 must come before the 400..499 range or they would get the
        // generic client error.
        when (code) {
            in 300..399 -> throw RedirectException(parseError(response, path), path, code)
            // Broadcasts the unauthorized event before throwing so receivers can react to it.
            401 -> {
                var token: String? = null
                // We may not always have an app context
                appContext?.let { appContext ->
                    appContext.sendOrderedBroadcast(Intent("RestService.unauthorized_401"), null /*receiverPermission*/)
                    // Read the auth token so its presence can be logged before throwing the 401 exception
                    token = StringCipher.loadSession(appContext)?.getAuthToken()?.normalizeText()
                }
                // Only whether a token exists is logged, never its value.
                val hasToken = !token.isNullOrEmpty()
                DefaultLogger.logAuth("LogInOut: Received 401 with token present = $hasToken, appContext = $appContext")
                throw UnauthorizedException(parseError(response, path), path, code)
            }
            409 -> throw ConflictException(parseError(response, path), path, code)
            in 400..499 -> throw ClientErrorException(parseError(response, path), path, code)
            in 500..599 -> {
                response.close()
                throw ServerErrorException()
            }
        }

        return response
    }

    /**
     * Attempts to parse the response as a ClientObject. If the response is malformed, a new ClientObject is created with information
     * from the error code and the payload is logged. Returns null for an empty payload.
     */
    private fun parseError(response: Response, path: String): ClientObject? {
        // Peeked and then closed, since every caller throws afterwards; reads it all into memory.
        val payload = response.use { it.peekBody(Long.MAX_VALUE).string() }

        if (payload.isEmpty()) {
            // Handle empty payload as null
            return null
        }

        // A payload that is not JSON for ClientObject still gives a ClientObject holding a message
        // based on the status code.
        return try {
            // Attempt to parse what's probably an error payload
            GsonExtras.gson.fromJson(payload, ClientObject::class.java)
        } catch (e: Exception) {
            // Gracefully handle malformed error responses
            val errorMessage = errorMessageFor(response.code)
            val userMessages = arrayListOf<String>().apply { add(errorMessage) }
            ClientObject().apply { setMessagesForUser(userMessages) }.also {
                // Logged at both levels with the path and raw payload.
                AppLog.logInfo("Invalid JSON error response!! from $path. payload = $payload")
                AppLog.logError("Invalid JSON error response!! from $path. payload = $payload")
            }
        }
    }

    private fun errorMessageFor(responseCode: Int): String = when (responseCode) {
        404 -> "API not found"
        else -> "API returned invalid error JSON: $responseCode"
    }
}
