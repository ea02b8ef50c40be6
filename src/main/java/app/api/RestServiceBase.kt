/*
 * Builds the Retrofit adapter used by the versioned REST singletons and holds the Context they
 * read. Each call to createRetrofitAdapter makes a new OkHttp client whose interceptors run in the
 * order added: the optional mock, base URL rewriting, auth headers and session capture, then error
 * mapping. Subclasses assign api in their init block.
 */
package app.api

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.EnvironmentProvider
import java.util.concurrent.TimeUnit

abstract class RestServiceBase {

    /**
     * Stays null until a subclass init assigns it. The protected setter lets only subclasses
     * replace it.
     */
    var api: ServerApi? = null
        protected set

    protected fun createRetrofitAdapter(
        apiVersion: String,
        overrideBaseUrl: String = EnvironmentProvider.getApiBaseUrl(apiVersion),
        appContext: Context
    ): Retrofit {
        // The interceptors keep the application Context, not the caller's.
        val applicationContext = appContext.applicationContext

        // Set up client with interceptors; the logging interceptor is created but not added
        val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val clientBuilder = OkHttpClient.Builder()
        // Read only while the client is being built, so toggling it later leaves existing clients
        // unchanged.
        if (MockInterceptor.enabled) {
            clientBuilder.addInterceptor(MockInterceptor())
        }

        val okHttpClient = clientBuilder
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(AuthInterceptor(applicationContext))
            .addInterceptor(ErrorInterceptor(applicationContext))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .baseUrl(overrideBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonExtras.gson))
            .client(okHttpClient)
            .build()
    }

    companion object {
        private var appContext: Context? = null

        fun getAppContext(): Context? = appContext
        /**
         * setAppContext keeps only the application context, while storeAppContext keeps whatever
         * it receives.
         */
        fun setAppContext(context: Context?) = storeAppContext(context?.applicationContext)
        fun storeAppContext(context: Context?) {
            appContext = context
        }
    }
}
