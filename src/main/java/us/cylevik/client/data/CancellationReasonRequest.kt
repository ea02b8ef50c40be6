package us.cylevik.client.data

import androidx.collection.ArrayMap as a_2

class CancellationReasonRequest(reasonKey: String) {
    /**
     * Capacity 1 fits the single entry that init adds.
     */
    var trip: a_2<String, String>? = a_2(1)

    /**
     * Holds a reference to the key that describes the reason for canceling a trip
     */
    init {
        // The property is non-null at this point because the initializer above has just run.
        trip!!.put(KEY_CANCELLATION_REASON, reasonKey)
    }

    companion object {
        private const val KEY_CANCELLATION_REASON = "driver_cancellation_reason"
    }
}
