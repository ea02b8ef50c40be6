/*
 * Describes whether a coupon is redeemable and what it grants; clone copies its four fields into a
 * new Coupon.
 */
package us.cylevik.client.data

class Coupon : ClientObject() {
    var id: String? = null
    var redeemable: Boolean? = null
        private set
    var freeTripsGranted: Int = 0
        private set
    var accountCreditGranted: Int = 0
        private set

    /**
     * A null redeemable counts as not redeemable.
     */
    val isRedeemable: Boolean
        get() = redeemable?:false

    /**
     * Errors and user messages from ClientObject are not copied.
     */
    fun clone(): Coupon {
        val coupon = Coupon()
        coupon.id = id
        coupon.redeemable = redeemable
        coupon.freeTripsGranted = freeTripsGranted
        coupon.accountCreditGranted = accountCreditGranted
        return coupon
    }
}
