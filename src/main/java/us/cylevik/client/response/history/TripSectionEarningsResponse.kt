/*
 * Holds a trip's total earnings in whole cents, fixed at construction.
 */
package us.cylevik.client.response.history

class TripSectionEarningsResponse {
    val totalEarningsCents: Int

    constructor(totalEarningsCents: Int) {
        this.totalEarningsCents = totalEarningsCents
    }
}
