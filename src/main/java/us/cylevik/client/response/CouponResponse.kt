/*
 * Holds an optional coupon that only this class can assign.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Coupon

class CouponResponse : ClientObject() {
    var coupon: Coupon? = null
        private set
}
