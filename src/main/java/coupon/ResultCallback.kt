package coupon

import us.cylevik.client.data.Coupon

/**
 * Called with the applied coupon and a message to show.
 */
interface ResultCallback {
    fun onCouponApplied(coupon: Coupon, message: String)
}
