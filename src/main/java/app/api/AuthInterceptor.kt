package app.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import us.cylevik.client.data.Session
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.AppInfo
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.client.util.StringCipher

/**
 * Adds standard, auth and app headers to each request and saves the session returned by a
 * successful sign-in.
 */
class AuthInterceptor(private val appContext: Context) : Interceptor {

    private var session: Session? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // Reloaded on every call so a session stored by another request or component is used.
        session = StringCipher.loadSession(appContext)

        val path = chain.request().url.encodedPath
        val builder = chain.request().newBuilder()

        // Add headers that we always expect in every request
        builder.addHeader("Accept", "application/json")
            .addHeader("X-App-Visible", "true")

        // Add auth info if it exists
        session?.getAuthToken()?.let {
            // Omitted when there is no session or token; the request is then sent unauthenticated.
            builder.addHeader("X-Auth-Token", it)
        }

        EnvironmentProvider.authType()?.let {
            builder.addHeader("X-Auth-Type", it)
        }

        session?.getAuthEmail()?.let {
            builder.addHeader("X-Auth-Email", it)
        }

        // Add app info
        builder.addHeader("X-App-Platform", "Android")
        builder.addHeader("X-App-Version", AppInfo.getAppMajorVersion(appContext))
        builder.addHeader("X-App-Device-Info", AppInfo.getDeviceInfo(appContext))

        // Make the API call
        val response = chain.proceed(builder.build())

        // Only a successful response to a sign-in path (e.g. "/v1/organizers/sign_in") replaces
        // the stored session.
        if (response.isSuccessful && path.endsWith("/sign_in")) {
            // If we just authenticated successfully, save the returned session for next requests
            val body = response.peekBody(Long.MAX_VALUE).string()
            val newSession = GsonExtras.gson.fromJson(body, Session::class.java)
            session = newSession
            // Persisted so the next intercept, which reloads from storage, sends the new token.
            StringCipher.storeSession(newSession, appContext)
        }

        return response
    }

}
