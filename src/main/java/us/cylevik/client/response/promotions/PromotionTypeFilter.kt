/*
 * The same two values as PromotionType, as a separate enum with identical Gson names.
 */
package us.cylevik.client.response.promotions

import com.google.gson.annotations.SerializedName as c_2

enum class PromotionTypeFilter {
  @c_2("general")
  GENERAL,

  @c_2("milestone")
  MILESTONE
}
