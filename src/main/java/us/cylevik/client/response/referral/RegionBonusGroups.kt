/*
 * Referral content for a region: header texts, an optional disclaimer, promoted referrals and
 * groups of locations.
 */
package us.cylevik.client.response.referral

class RegionBonusGroups(
    val header: String,
    val subHeader: String,
    val groupHeader: String,
    val disclaimer: String?,
    val promotedReferrals: List<PromotedReferral>?,
    val groups: List<ReferralBonusGroup>?
)
