/*
 * Gson parses this referral type from the JSON strings vip or universal through SerializedName.
 */
package us.cylevik.client.response.settings

import com.google.gson.annotations.SerializedName as c_2

enum class ReferralType {
    @c_2("vip")
    VIP,

    @c_2("universal")
    UNIVERSAL
}
