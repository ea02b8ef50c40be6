/*
 * A named group of bonus locations, nested in the groups list of RegionBonusGroups.
 */
package us.cylevik.client.response.referral

class ReferralBonusGroup(
    val name: String,
    val locations: List<ReferralBonusLocation>
)
