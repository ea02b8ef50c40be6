package us.cylevik.client.data

class Card(
    /**
     * Each account must have a single "active" card. An inactive card means that is is still located in the user's wallet
     * but is not used by default when the user pays for a trip.
     */
    val active: Boolean = false,

    /**
     * References the unique ID for the saved card... Obviously this means that the saved card cannot be used unless
     * it is fully registered (and has a non-null "cardId" value).
     */
    val cardId: Int? = null,

    /**
     * Obscures the actual value of the credit / debit card... but is helpful for the user to identify the card in the
     * app (via an "identifier"). This is only used for display purposes and does not expose any information about the
     * actual credit / debit card.
     */
    val stripeCardId: String? = null,

    /**
     * Represents the last 4 digits of the actual credit / debit card (to be used for display purposes)
     */
    val last4: String? = null,

    /**
     * The brand of card (it can normally just be displayed to the user for confirmation)
     */
    val brand: String? = null,

    /**
     * The name displayed on the card
     */
    val cardholderName: String? = null,

    /**
     * OPTIONAL, and is only present if the organizer has their Wallet enabled
     */
    val organizer: Organizer? = null,

    val billingLocation: Location? = null
) : ClientResource()
