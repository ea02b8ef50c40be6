/*
 * Shared holder for two trip API calls, reached through getInstance. Each call gets the API from
 * RestServiceV1 and returns null when that has no API.
 */
package app.resources

import android.content.Context
import app.api.RestServiceV1
import us.cylevik.client.data.WaypointsAttribute
import us.cylevik.client.request.WaypointsUpdateRequest
import us.cylevik.client.response.TripResponse
import us.cylevik.client.response.TripTemplateResponse

/** The trip calls made outside the trip screens' view models: a trip's template and its stops. */
class TripManager private constructor() {

    suspend fun retrieveTripTemplate(templateId: Int, context: Context): TripTemplateResponse? =
        RestServiceV1.getOrCreateInstance(context).api?.getTripTemplate(templateId)

    suspend fun updateTripWaypoints(tripId: Int, attrs: List<WaypointsAttribute>, context: Context): TripResponse? =
        RestServiceV1.getOrCreateInstance(context).api?.updateTripWaypoints(tripId, WaypointsUpdateRequest(attrs))

    companion object {
        // Volatile, so a thread sees a fully built instance that another thread set.
        @Volatile
        private var instance: TripManager? = null

        // Double-checked: the lock is taken only while no instance exists, and the second check
        // keeps two threads from building two instances.
        @JvmStatic
        fun getInstance(): TripManager = instance ?: synchronized(this) { instance ?: TripManager().also { instance = it } }

        // After clear, the next getInstance builds a new instance.
        @JvmStatic
        fun clear() {
            instance = null
        }
    }
}
