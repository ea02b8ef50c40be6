/*
 * Extends TripListing with account, coupon, fare estimate, organizer and rating fields, each
 * nullable and publicly writable with no default beyond null.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class Trip : TripListing() {
    var account: Account? = null
    var couponRedemption: CouponRedemption? = null
    var userEditable: Boolean? = null
    var estimatedNetFare: Int? = null
    var estimatedFareWithFee: Int? = null
    var estimatedFareWithDiscount: Int? = null
    var estimatedFareWithFeeDescription: String? = null
    var organizer: Organizer? = null
    var leadOrganizer: Organizer? = null
    var ratedByOrganizerAt: DateTime? = null
}
