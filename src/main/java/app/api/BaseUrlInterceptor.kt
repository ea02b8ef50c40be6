package app.api

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import us.cylevik.client.util.EnvironmentProvider

/**
 * Points each request at the current environment's base URL, so a switch applies without
 * rebuilding clients.
 */
class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url

        // Grab the base URL based off the app environment
        val scheme = url.scheme
        val parsedUrl = url.toString().substringAfter("$scheme://").substringBefore("/")
        val baseUrlForRequest = "$scheme://$parsedUrl/"
        val baseUrlForEnvironment = EnvironmentProvider.environment().baseUrl()

        // If the request's base URL doesn't match the base URL for the current environment, then rewrite the request
        if (baseUrlForRequest != baseUrlForEnvironment) {
            val builder = request.newBuilder()
            // Throws if the environment has no base URL.
            val requestUrl = url.toString().replace(baseUrlForRequest, baseUrlForEnvironment!!)
            return chain.proceed(builder.url(requestUrl.toHttpUrl()).build())
        }

        return chain.proceed(request)
    }

}
