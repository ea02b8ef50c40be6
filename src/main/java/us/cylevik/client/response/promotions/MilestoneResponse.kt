/*
 * Holds one milestone promotion: its text, required and remaining ride counts, bonus, terms and
 * date range. Every field is nullable, so absent values stay null rather than defaulting.
 */
package us.cylevik.client.response.promotions

import org.joda.time.DateTime

class MilestoneResponse(val title: String?,
                        val description: String?,
                        val requiredRidesCount: Int?,
                        val uuid: String?,
                        val remainingRidesCount: Int?,
                        val bonusCents: Int?,
                        val id: Int?,
                        val allTimeFenreVelCount: Int?,
                        val terms: PromoTerms?,
                        val startDate: DateTime?,
                        val endDate: DateTime?)
