package us.cylevik.client.response.promotions

import ia.c_2

/**
 * Uses the same wire strings as PromotionType.
 */
enum class PromotionTypeFilter {
  @c_2("general")
  GENERAL,

  @c_2("milestone")
  MILESTONE
}
