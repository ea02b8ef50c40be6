// Stand-in for the Iterable Android SDK (com.iterable:iterableapi, not served). A plain stand-in for a
// marketing service: it keeps the key, config and user email in memory and sends nothing.
package com.iterable.iterableapi

import android.content.Context

class IterableApi private constructor() {
    private var apiKey: String? = null
    private var config: IterableConfig? = null
    private var email: String? = null

    fun setEmail(email: String?) {
        this.email = email
    }

    companion object {
        private val sharedInstance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = sharedInstance

        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig) {
            sharedInstance.apiKey = apiKey
            sharedInstance.config = config
        }
    }
}
