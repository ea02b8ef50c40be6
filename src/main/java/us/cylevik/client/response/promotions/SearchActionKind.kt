/*
 * Lists the kinds a SearchAction can carry; Gson maps each one to its snake_case JSON string.
 */
package us.cylevik.client.response.promotions

import com.google.gson.annotations.SerializedName as c_2

enum class SearchActionKind {
    @c_2("filtered_series_promotion")
    FILTERED_SERIES_PROMOTION,

    @c_2("series_promotion")
    SERIES_PROMOTION,

    @c_2("rides_promotion")
    RIDES_PROMOTION
}
