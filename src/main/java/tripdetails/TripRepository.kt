/*
 * Passes a trip's uuid straight to ServerApi and returns its possibly null response.
 */
package tripdetails

import app.api.ServerApi
import us.cylevik.client.response.TripResponse

/** One ride from the API, by its uuid. */
class TripRepository(private val apiService: ServerApi) {
    suspend fun getTrip(uuid: String): TripResponse? = apiService.getTripByUuid(uuid)
}
