/*
 * Forwards paged, state-filtered and sorted trip requests unchanged to ServerApi.getTrips and
 * returns its nullable TripsResponse to QuariRixRepository.
 */
package app.rides

import app.api.ServerApi
import us.cylevik.client.data.TripState
import us.cylevik.client.response.TripsResponse
import us.cylevik.client.util.SortOrder

class TripsRemoteSource(private val apiService: ServerApi) {

  suspend fun fetchTrips(
    sortOrder: SortOrder,
    states: Array<TripState>,
    pageNumber: Int,
    pageSize: Int
  ): TripsResponse? {
    return apiService.getTrips(sortOrder, states, pageNumber, pageSize)
  }


}
