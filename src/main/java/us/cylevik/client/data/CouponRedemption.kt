/*
 * Records one coupon use against a trip and a user, with timestamps, and every field is settable
 * only inside this class.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class CouponRedemption : ClientResource() {

    var couponId: String? = null
        private set
    var tripId: Int? = null
        private set
    var userId: Int? = null
        private set
    var consumed: Boolean = false
        private set
    var createdAt: DateTime? = null
        private set
    var updatedAt: DateTime? = null
        private set
}
