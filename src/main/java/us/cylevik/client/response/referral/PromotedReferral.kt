/*
 * A named referral with its bonus in whole cents, listed by RegionBonusGroups.
 */
package us.cylevik.client.response.referral

class PromotedReferral(
    val name: String,
    val referralBonusCents: Int
)
