/*
 * Builds a single Retrofit client for the Google Geocoding web service and shares it through one
 * holder. Callers take the holder from getInstance, then the client from getClient, and call
 * geocode with an already-encoded address and a key.
 */
package app.geocode

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.response.geocode.GeocodeResponse

/** Holds the client of the Google Geocoding web service. */
class GeocodeClientHolder private constructor() {

    interface GeocodeClient {
        /** [address] comes URL-encoded already. */
        @GET("geocode/json")
        suspend fun geocode(@Query(value = "address", encoded = true) address: String, @Query("key") key: String): GeocodeResponse?
    }

    /**
     * Built on first use, parsing replies with the shared Gson setup; every later call gets the
     * same client.
     */
    private val geocodeClient: GeocodeClient by lazy {
        Retrofit.Builder()
            .baseUrl("https://maps.googleapis.com/maps/api/")
            .addConverterFactory(GsonConverterFactory.create(GsonExtras.gson))
            .build()
            .create(GeocodeClient::class.java)
    }

    fun getClient(): GeocodeClient = geocodeClient

    companion object {
        private val holder by lazy { GeocodeClientHolder() }

        @JvmStatic
        fun getInstance(): GeocodeClientHolder? = holder
    }
}
