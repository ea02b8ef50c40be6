/*
 * Describes one promotion: metro slug, separate display and promotion start and end times, title,
 * description, bonus in cents, advance claim days and three count thresholds.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

class IncentiveResponse(
    val metroSlug: String?,
    val displayStartsAt: DateTime?,
    val displayEndsAt: DateTime?,
    val promotionStartsAt: DateTime?,
    val promotionEndsAt: DateTime?,
    val title: String?,
    val description: String?,
    val bonusCents: Int?,
    val advancedClaimDays: Int?,
    val requiredRidesCount: Int?,
    val fenreVelCount: Int?,
    val quariRixCount: Int?
)
