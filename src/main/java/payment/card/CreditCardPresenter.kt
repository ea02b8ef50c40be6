/*
 * Prefills the card form from the saved card or the organizer, tokenizes a typed card through the
 * Stripe SDK, and posts the card with its billing fields. On success it reloads the organizer's
 * cards before telling the view. isLoading goes up at each save and goes down through hideLoading
 * on the failure paths.
 */
package payment.card

import android.content.Context
import app.api.RestServiceV1
import app.base.BasePresenter
import app.config.ApiKeys
import app.form.InputFormState
import app.resources.CardRepository
import com.stripe.android.Stripe
import com.teltanix.hsd_android_v2.R
import ee.CreditCardView
import kotlinx.coroutines.launch
import ls.StateList
import us.cylevik.client.data.Card
import us.cylevik.client.data.Organizer
import us.cylevik.client.request.OutgoingCardCreationRequest

/** Adds or replaces the organizer's payment card: tokenizes the entered card, then saves it with the billing address. */
class CreditCardPresenter : BasePresenter<CreditCardView>() {

    var isLoading = false
        private set

    /**
     * The first card in the view's list counts as the saved card; this is null when the list is
     * empty.
     */
    val currentCard: Card?
        get() = view.cardList.firstOrNull()

    val titleResId: Int
        get() = R.string.main_payment_title

    /** The saved card's holder and billing address, else the organizer's name and home address. */
    fun buildCardDetails(organizer: Organizer?): InputFormState {
        val card = currentCard
        val address = card?.billingLocation ?: organizer?.homeLocation
        return InputFormState().apply {
            text = card?.cardholderName ?: listOfNotNull(organizer?.firstName, organizer?.lastName).joinToString(" ")
            label = address?.address.orEmpty()
            notes = address?.city.orEmpty()
            hint = address?.zipcode.orEmpty()
            // indexOf gives -1 when the state is missing or not in StateList.states.
            selectedPosition = StateList.states.indexOf(address?.state)
            // The address fields are shown unless a saved card carries its own billing address.
            visible = card?.billingLocation == null
        }
    }

    fun createStripeToken(context: Context) {
        isLoading = true
        val token = Stripe(context, ApiKeys.PublishableKeys.publishableKey())
            .createCardToken(view.cardNumber, view.getExpirationMonth(), view.getExpirationYear(), view.cvv)
        // A null token stops here, before any server call.
        if (token == null) {
            hideLoading()
            view.showError(R.string.card_not_accepted)
            return
        }
        createOutgoingCard(token, false, context)
    }

    /** With no new token (billingOnly) the saved card's billing details are updated, else the new card is added. */
    fun createOutgoingCard(token: String?, billingOnly: Boolean, context: Context) {
        isLoading = true
        val organizer = view.organizer
        // Without an organizer id nothing is sent; hideLoading returns Unit, which becomes this
        // method's result.
        val organizerId = organizer.id ?: return hideLoading()
        val home = organizer.homeLocation
        // With the box checked, the home address replaces every typed billing field.
        val same = view.isSameAddressChecked
        val request = OutgoingCardCreationRequest(
            token,
            if (same) home?.address else view.street,
            if (same) home?.city else view.city,
            if (same) home?.state else view.state,
            if (same) home?.zipcode else view.zipcode,
            view.fullName
        )
        scope.launch {
            try {
                val api = RestServiceV1.getOrCreateInstance(context).api ?: throw IllegalStateException("no api")
                val cardId = currentCard?.cardId
                // Updating needs both billingOnly and a saved card id; otherwise a new card is
                // created, even when billingOnly is set.
                if (billingOnly && cardId != null) {
                    api.updateOutgoingCard(organizerId, cardId, request)
                } else {
                    api.createOutgoingCard(organizerId, request)
                }
                CardRepository.getInstance().retrieveOutgoingCardsForOrganizer(organizerId, context)
                view.onCardSaved()
            } catch (e: Exception) {
                // Any failure, including a missing api, only clears loading; no error is shown to
                // the user.
                hideLoading()
            }
        }
    }

    fun hideLoading() {
        isLoading = false
        view.showProgress(false)
    }
}
