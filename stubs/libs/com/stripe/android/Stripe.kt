// Stand-in for the Stripe Android SDK's card tokenizing (com.stripe.android.Stripe): a payment
// service, so nothing is sent anywhere. It answers "not tokenized" (null) unless a test sets
// Stripe.testToken.
package com.stripe.android

import android.content.Context

/**
 * The key goes unchecked here; the Stripe SDK's constructor rejects a blank or secret key.
 */
class Stripe(context: Context, publishableKey: String) {

    fun createCardToken(number: String?, expMonth: Int?, expYear: Int?, cvc: String?): String? = testToken

    companion object {
        @JvmStatic
        var testToken: String? = null
    }
}
