/*
 * Scope of a cancellation (none, a single trip or a whole series), mapped from JSON strings.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName as c_2

enum class CancelRole(private var role: String) {
    @c_2("none") NONE("none"),
    @c_2("trip") TRIP("trip"),
    @c_2("series") SERIES("series");
}
