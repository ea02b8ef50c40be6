/*
 * Reason a passenger is removed; the annotations map the JSON strings caregiver_approved and
 * no_show to constants.
 */
package us.cylevik.client.request.noShow

import com.google.gson.annotations.SerializedName as c_2

enum class RemovalType(private val type: String) {
    @c_2("caregiver_approved")
    CAREGIVER_APPROVED("caregiver_approved"),

    @c_2("no_show")
    NO_SHOW("no_show")
}
