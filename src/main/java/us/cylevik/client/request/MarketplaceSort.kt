/*
 * Lists marketplace sort orders. Each constant's SerializedName equals its sort string, so Gson
 * output and toString agree; for example, PICK_UP_TIME gives "pickup_time".
 */
package us.cylevik.client.request

import com.google.gson.annotations.SerializedName as c_2

enum class MarketplaceSort(val sort: String) {
    @c_2("score") RECOMMENDED("score"),
    @c_2("pickup_time") PICK_UP_TIME("pickup_time"),
    @c_2("commute_to_pickup") COMMUTE_TO_PICK_UP("commute_to_pickup"),
    @c_2("estimated_earnings") ESTIMATED_EARNINGS("estimated_earnings");

    override fun toString(): String = sort
}
