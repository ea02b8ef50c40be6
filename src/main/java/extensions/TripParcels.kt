package extensions

import app.core.EditTypeGsonConfig
import us.cylevik.client.data.Passenger

/** Passes app models between screens as JSON strings in intent extras. */
object TripParcels {
    /** The rider as the edit-rider screen reads it back ("rider_to_edit", "result_extra_passenger"). */
    fun encodePassenger(passenger: Passenger): String? = EditTypeGsonConfig.getGson().toJson(passenger)
}
