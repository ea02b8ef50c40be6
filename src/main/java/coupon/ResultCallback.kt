package coupon

import us.cylevik.client.data.Coupon

/**
 * Called with the redeemable coupon, or with the code stored as a referral (second value), or with
 * neither.
 */
interface ResultCallback {
    fun onResult(coupon: Coupon?, errorCode: String?)
}
