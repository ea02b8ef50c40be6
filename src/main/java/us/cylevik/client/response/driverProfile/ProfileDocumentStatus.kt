package us.cylevik.client.response.driverProfile

import com.google.gson.annotations.SerializedName

/**
 * Representation of statuses a profile document can have
 */
enum class ProfileDocumentStatus {
    /**
     * Each constant maps to its snake_case wire value when parsed by Gson.
     */
    @SerializedName("up_to_date")
    UP_TO_DATE,
    @SerializedName("in_review")
    IN_REVIEW,
    @SerializedName("expiring_soon")
    EXPIRING_SOON,
    @SerializedName("expired")
    EXPIRED
}
