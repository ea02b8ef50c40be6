/*
 * Nests billing details and a card token inside an OutgoingCards object held in the outgoingCards
 * field.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject

class OutgoingCardCreationRequest(
    stripeToken: String?,
    billingStreet: String?,
    billingCity: String?,
    billingState: String?,
    billingZip: String?,
    cardholderName: String?
) : ClientObject() {
    private var outgoingCards = OutgoingCards(
        stripeToken,
        billingStreet,
        billingCity,
        billingState,
        billingZip,
        cardholderName
    )

    private class OutgoingCards(
        stripeToken: String?,
        private var billingStreet: String?,
        private var billingCity: String?,
        private var billingState: String?,
        private var billingZip: String?,
        private var cardholderName: String?
    ) : ClientObject() {
        // The token parameter is stored as stripeCardToken, so with reflection-based serializers
        // the field name, not the parameter name, sets its key.
        private var stripeCardToken: String? = stripeToken
    }
}
