/*
 * Names where a commute starts and keeps each wire string as a field.
 */
package us.cylevik.client.response.marketplace

import com.google.gson.annotations.SerializedName as JsonKey

enum class CommuteOrigin(val origin: String) {
    @JsonKey("home_address")
    HOME("home_address"),

    @JsonKey("search_address")
    SEARCH_ADDRESS("search_address"),

    @JsonKey("previous_dropoff")
    PREVIOUS_DROPOFF("previous_dropoff");

    /**
     * Returns the same string as the JSON key, so HOME prints as "home_address".
     */
    override fun toString(): String = origin
}
