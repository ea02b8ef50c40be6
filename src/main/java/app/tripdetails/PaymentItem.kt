/*
 * Card type plus a text description of the payment card.
 */
package app.tripdetails

import com.paymentkit.CardType

class PaymentItem(val cardType: CardType, val cardDescription: String)
