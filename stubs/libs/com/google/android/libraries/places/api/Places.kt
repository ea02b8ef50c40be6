// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places; the
// served versions need Compose and Kotlin 2.4): Places.initialize and Places.createClient. The client
// answers from a small data file in the app's assets (see PlacesClient), never from the network.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    @Volatile
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient = PlacesClient(context.applicationContext)
}
