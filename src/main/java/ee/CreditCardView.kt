/*
 * The presenter reads the form's current inputs and the organizer and card list from these
 * properties, then drives loading, progress, button text, errors and the saved callback through
 * the functions. Resource ids carry the texts, and the card number, cvv and expiry parts may be
 * null.
 */
package ee

import us.cylevik.client.data.CardList
import us.cylevik.client.data.Organizer

/** What CreditCardPresenter reads from and tells the card screen. */
interface CreditCardView {
    val organizer: Organizer
    val cardList: CardList
    val fullName: String
    val street: String
    val city: String
    val state: String
    val zipcode: String
    val cardNumber: String?
    val cvv: String?
    val isSameAddressChecked: Boolean
    fun getExpirationYear(): Int?
    fun getExpirationMonth(): Int?
    fun loadCard()
    fun onCardSaved()
    fun showProgress(show: Boolean)
    fun setSubmitText(resId: Int)
    fun showError(resId: Int)
}
