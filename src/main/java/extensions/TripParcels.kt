package extensions

import app.core.EditTypeGsonConfig
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras

/** Passes app models between screens as JSON strings in intent extras and arguments. */
object TripParcels {
    /** A trip as the trip screens read it back with [GsonExtras]. */
    @JvmStatic
    fun toJson(trip: Trip?): String = GsonExtras.gson.toJson(trip)

    /** The rider as the edit-rider screen reads it back ("rider_to_edit", "result_extra_passenger"). */
    fun encodePassenger(passenger: Passenger): String? = EditTypeGsonConfig.getGson().toJson(passenger)
}
