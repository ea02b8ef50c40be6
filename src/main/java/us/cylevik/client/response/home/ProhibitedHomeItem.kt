/*
 * Enumerates home-screen items that can be listed as prohibited, each tied to the snake_case
 * string used for it in JSON.
 */
package us.cylevik.client.response.home

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Gson reads and writes the JsonKey string, so MY_TRIPS travels as "my_trips" and an unknown
 * string deserializes to null.
 */
enum class ProhibitedHomeItem {
    @JsonKey("document_messages")
    DOCUMENT_MESSAGES,
    @JsonKey("my_trips")
    MY_TRIPS,
    @JsonKey("active_trip")
    ACTIVE_TRIP,
    @JsonKey("future_trip")
    FUTURE_TRIP,
    @JsonKey("ride_tutorial")
    RIDE_TUTORIAL,
    @JsonKey("marketplace")
    MARKETPLACE,
    @JsonKey("promotions")
    PROMOTIONS,
    @JsonKey("statistics")
    STATISTICS,
    @JsonKey("weekly_earnings")
    WEEKLY_EARNINGS,
    @JsonKey("documents")
    DOCUMENTS,
    @JsonKey("referral")
    REFERRAL;
}
