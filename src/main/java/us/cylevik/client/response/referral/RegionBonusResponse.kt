/*
 * A wrapper whose only field, referralInfo, carries the nullable RegionBonusGroups payload.
 */
package us.cylevik.client.response.referral

class RegionBonusResponse(
    val referralInfo: RegionBonusGroups?
)
