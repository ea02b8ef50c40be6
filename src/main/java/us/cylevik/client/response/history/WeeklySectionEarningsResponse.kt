/*
 * Holds a week's trip earnings as gross cents plus rates in cents per minute and per mile, all
 * whole integers fixed at construction.
 */
package us.cylevik.client.response.history

class WeeklySectionEarningsResponse {
	val grossEarningsCents: Int
	val earningsCentsPerMinute: Int
	val earningsCentsPerMile: Int

	constructor(
		grossEarningsCents: Int,
		earningsCentsPerMinute: Int,
		earningsCentsPerMile: Int
	) {
		this.grossEarningsCents = grossEarningsCents
		this.earningsCentsPerMinute = earningsCentsPerMinute
		this.earningsCentsPerMile = earningsCentsPerMile
	}
}
