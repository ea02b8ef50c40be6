/*
 * Referral settings: award amounts in cents, a VIP link and a ReferralType, all nullable.
 */
package us.cylevik.client.response.settings

class ReferralSettingsResponse(
    val signUpAwardCents: Int?,
    val firstRideAwardCents: Int?,
    val vipLink: String?,
    val type: ReferralType?
)
