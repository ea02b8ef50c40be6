/*
 * Two promotion kinds, each bound to a lowercase JSON name by Gson.
 */
package us.cylevik.client.response.promotions

import com.google.gson.annotations.SerializedName as c_2

enum class PromotionType {
    @c_2("general")
    GENERAL,

    @c_2("milestone")
    MILESTONE
}
