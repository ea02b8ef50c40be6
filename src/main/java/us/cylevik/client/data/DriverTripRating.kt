/*
 * Three rating values that Gson reads through SerializedName and fromString reads by hand, with
 * toString giving back the lowercase form.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName as c_2

enum class DriverTripRating(private val rating: String) {
    @c_2("good") GOOD("good"),
    @c_2("neutral") NEUTRAL("neutral"),
    @c_2("bad") BAD("bad");
    override fun toString(): String {
        return rating
    }

    companion object {
        /**
         * Case is ignored, and any other string returns null rather than a default rating.
         */
        fun fromString(value: String): DriverTripRating? {
            return if (value.equals("good", ignoreCase = true)) {
                GOOD
            } else if (value.equals("neutral", ignoreCase = true)) {
                NEUTRAL
            } else if (value.equals("bad", ignoreCase = true)) {
                BAD
            } else {
                null
            }
        }
    }
}
