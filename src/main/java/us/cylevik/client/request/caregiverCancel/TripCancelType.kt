/*
 * Two cancel scopes that Gson reads and writes as the lowercase strings in their annotations.
 */
package us.cylevik.client.request.caregiverCancel

import com.google.gson.annotations.SerializedName as JsonName

enum class TripCancelType(private var role: String) {
    @JsonName("trip")
    TRIP("trip"),
    @JsonName("series")
    SERIES("series")
}
