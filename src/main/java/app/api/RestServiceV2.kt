/*
 * Works like the RestServiceV1 singleton but for "v2". Both getters are declared nullable, and
 * without @JvmStatic, Java callers must go through Companion. getInstance throws
 * NullPointerException if initialize never stored a context, and clearInstance makes the next call
 * build a new client.
 */
package app.api

import android.content.Context

/**
 * Singleton class that holds the API for v2
 */
class RestServiceV2 private constructor(appContext: Context) : RestServiceBase() {

    init {
        api = createRetrofitAdapter(apiVersion = "v2", appContext = appContext)
            .create(ServerApi::class.java)
    }

    companion object {

        private var instance: RestServiceV2? = null

        @Synchronized
        fun getInstance(): RestServiceV2? {
            val appContext = getAppContext()
                ?: throw NullPointerException("Did you forget to initialize RestService.appContext? It was null.")

            if (instance == null) {
                instance = RestServiceV2(appContext)
            }

            // This is never null here, because the branch above assigns the field whenever it is
            // null.
            return instance
        }

        /**
         * Fetches or creates the RestService with the provided appContext.
         */
        @Synchronized
        fun getOrCreateInstance(appContext: Context): RestServiceV2? {
            if (instance == null) {
                instance = RestServiceV2(appContext)
            }
            return instance
        }

        fun initialize(context: Context) {
            setAppContext(context)
        }

        fun clearInstance() {
            instance = null
        }
    }
}
