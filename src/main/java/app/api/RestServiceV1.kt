/*
 * Lazily creates and caches one instance whose api is a ServerApi built for "v1". getInstance
 * needs initialize to have stored a context first and otherwise throws NullPointerException, while
 * getOrCreateInstance takes the context directly. Once an instance exists, both ignore new
 * contexts until clearInstance drops it.
 */
package app.api

import android.content.Context

/**
 * Singleton class that holds the API for v1.
 *
 * Initialize it with appContext to authenticate requests.
 */
class RestServiceV1 private constructor(appContext: Context) : RestServiceBase() {

    init {
        api = createRetrofitAdapter(apiVersion = "v1", appContext = appContext)
            .create(ServerApi::class.java)
    }

    companion object {

        private var instance: RestServiceV1? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RestServiceV1 {
            val appContext = getAppContext()
                ?: throw NullPointerException("Did you forget to initialize RestService.appContext? It was null.")

            if (instance == null) {
                // @Synchronized stops two threads from each building a client here.
                instance = RestServiceV1(appContext)
            }

            return instance!!
        }

        /**
         * Fetches or creates the RestService with the provided appContext.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(appContext: Context): RestServiceV1 {
            if (instance == null) {
                instance = RestServiceV1(appContext)
            }
            return instance!!
        }

        fun initialize(context: Context) {
            setAppContext(context)
        }

        fun clearInstance() {
            instance = null
        }
    }
}
