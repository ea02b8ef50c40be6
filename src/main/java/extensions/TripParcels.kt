package extensions

import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras

/** A trip as the JSON string the trip screens pass in extras and arguments (read back with [GsonExtras]). */
object TripParcels {
    @JvmStatic
    fun toJson(trip: Trip?): String = GsonExtras.gson.toJson(trip)
}
