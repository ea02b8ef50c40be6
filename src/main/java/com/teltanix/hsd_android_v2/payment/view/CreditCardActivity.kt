/*
 * A screen for entering or replacing a payment card together with a billing address. The presenter
 * supplies the current card and the initial form values. The activity fills the form, keeps a
 * snapshot of it, and enables submit only when the card or form differs from that snapshot. Card
 * entry goes through a field holder that calls onCardValid. Submit validates the form, then asks
 * the presenter for a token or an outgoing card; the presenter answers through onCardSaved, which
 * reloads the card and finishes. onCreate must set the content and toolbar before init wires
 * everything up.
 */
package com.teltanix.hsd_android_v2.payment.view

import app.binding.CreditCardBinding
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import ride.analytics.RideAnalytics
import app.resources.AnimationPrefs
import app.form.InputFormState
import com.teltanix.hsd_android_v2.R
import com.paymentkit.views.FieldHolder
import payment.card.CreditCardPresenter
import ee.CreditCardView
import ls.StateList
import app.core.AppPreferenceStore
import app.map.isBlankOrNull
import app.map.setVisible
import us.cylevik.client.data.CardList
import us.cylevik.client.data.Organizer
import us.cylevik.common.mvp.BaseActivityView
import us.cylevik.common.view.ButtonWithProgressView
import us.cylevik.common.view.FormBoxView
import app.map.hide
import app.map.hideKeyboard
import app.location2.ActionBarUtils
import app.map.show
import app.dialog.MessageDialogBuilder
class CreditCardActivity :
    BaseActivityView<CreditCardView, CreditCardPresenter>(), FieldHolder.CardEntryListener,
        FormBoxView.DecoratorClickListener, ButtonWithProgressView.ButtonClickListener, CreditCardView {

    /**
     * The binding is built on first access, from onCreate. NONE skips locking, so it must only be
     * read on the main thread.
     */
    private val binding: CreditCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        CreditCardBinding.inflate(layoutInflater)
    }

    /**
     * This is set only by onCardValid. It decides whether submit calls createStripeToken or
     * createOutgoingCard.
     */
    private var isUpdate = false
    /**
     * This is true when the presenter has a current card or the user has entered a valid one. It
     * goes false after the remove decorator is tapped or the card is cleared.
     */
    private var cardSaved = false

    /**
     * The snapshot is written only by saveFormState in init, so comparisons are always against the
     * prefilled values and not the last submission.
     */
    private var savedFullName: String? = null
    private var savedStreet: String? = null
    private var savedCity: String? = null
    private var savedState: String? = null
    private var savedZipcode: String? = null
    private var savedSameAddress = false

    // Submit is enabled only when a card is present and the form differs from the saved state
    private fun updateSubmitEnabled() = with(binding) {
        // Example: with a card present, isUpdate false and the same-address box still checked,
        // editing only the street leaves this false, because the address fields are compared only
        // when the box is unchecked. Changing the name makes it true. Once isUpdate is set, valid
        // card fields alone enable submit.
        val hasChanged = cardSaved && (
                (isUpdate && addPaymentFieldHolder.isFieldsValid()) ||
                        (fullNameEt.text.toString() != savedFullName) ||
                        (savedSameAddress != billingAddressCheckbox.isChecked) ||
                        (!billingAddressCheckbox.isChecked &&
                         (streetEt.text.toString() != savedStreet ||
                                cityEt.text.toString() != savedCity ||
                                stateSpinner.selectedItem.toString() != savedState ||
                                zipcodeEt.text.toString() != savedZipcode)))
        actionButton.button?.isEnabled = hasChanged
    }

    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        with(binding) {
            if (hasFocus)
                // Each focus gain schedules its own scroll 500 pixels down after 300 ms. Losing
                // focus schedules nothing.
                scrollContainer?.postDelayed({
                    scrollContainer?.smoothScrollBy(0, 500)
                }, 300)
        }
    }

    /**
     * ScrollView.fullScroll moves focus to the bottom focusable view, so the street field is
     * focused again after the scroll.
     */
    private fun focusStreetAndScroll() = with(binding) {
        if (!billingAddressCheckbox.isChecked) {
            streetEt.requestFocus()
            scrollContainer.fullScroll(View.FOCUS_DOWN)
            streetEt.requestFocus()
        }
    }

    private fun saveFormState() = with(binding) {
        savedFullName = fullNameEt.text.toString()
        savedStreet = streetEt.text.toString()
        savedCity = cityEt.text.toString()
        savedState = stateSpinner.selectedItem.toString()
        savedZipcode = zipcodeEt.text.toString()
        savedSameAddress = billingAddressCheckbox.isChecked
    }

    /**
     * This is used both as the checkbox listener and directly from init. It returns whether the
     * delayed focus was queued.
     */
    private fun onSameAddressToggled(buttonView: CompoundButton, isChecked: Boolean): Boolean {
        with(binding) {
            setAddressFieldsVisible(!isChecked)
            updateSubmitEnabled()
            // focusStreetAndScroll rechecks the box when it runs 200 ms later, so a quick re-check
            // in between cancels the jump.
            return billingAddressCheckbox.postDelayed(
                ::focusStreetAndScroll,
                200
            )
        }
    }

    companion object {
        /**
         * This is passed as the progress callback in showProgress to swap the button label to the
         * updated string.
         */
        private fun showUpdatedLabel(binding: CreditCardBinding) {
            binding.actionButton?.setText(R.string.updated)
        }
    }

    /**
     * loadCard passes the same values in both its branches. Only onDecoratorClicked switches to
     * the entry holder.
     */
    private fun setCardFieldsVisible(
        showPaymentView: Boolean,
        showAddPaymentFieldHolder: Boolean
    ) = with(binding) {
        paymentView.setVisible(showPaymentView)
        addPaymentFieldHolder.setVisible(showAddPaymentFieldHolder)
        fieldHolderHeader.setVisible(showAddPaymentFieldHolder)
    }

    private fun setAddressFieldsVisible(visible: Boolean) {
        with(binding) {
            val views = arrayOf<View>(
                    stateSpinner,
                    streetEt,
                    cityEt,
                    zipcodeEt,
                    streetHeader,
                    cityHeader,
                    stateHeader,
                    zipcodeHeader)
            if (visible) {
                show(*views)
            } else {
                hide(*views)
            }
        }
    }

    override fun showError(resId: Int) {
        MessageDialogBuilder(this)
                .setTitleAndBodyRes(R.string.invalid_data, resId)
                .setOkButton()
                .show()
    }

    /**
     * The checks run in this order: name, card, street, city, zipcode. The first failure shows a
     * dialog, focuses that field and stops. Address checks are skipped while the same-address box
     * is checked. The state spinner is never checked.
     */
    private fun validateForm(): Boolean {
        with(binding) {
            if (fullNameEt.text.isBlankOrNull()) {
                showError(R.string.full_name_empty)
                fullNameEt.requestFocus()
                return false
            }
            if (!cardSaved) {
                showError(R.string.add_cc)
                addPaymentFieldHolder.cardNumHolder?.requestFocus()
                return false
            }
            if (!billingAddressCheckbox.isChecked) {
                if (streetEt.text.isBlankOrNull()) {
                    showError(R.string.add_street)
                    streetEt.requestFocus()
                    return false
                }
                if (cityEt.text.isBlankOrNull()) {
                    showError(R.string.add_city)
                    cityEt.requestFocus()
                    return false
                }
            }
            if (!billingAddressCheckbox.isChecked) {
                if (zipcodeEt.text.isBlankOrNull()) {
                    showError(R.string.add_zipcode)
                    zipcodeEt.requestFocus()
                    return false
                }
            }
        }
        return true
    }

    /**
     * The form is filled before the snapshot is taken, so the prefilled values count as unchanged
     * and the button starts disabled. Listeners are attached afterwards, so filling the form does
     * not trigger them.
     */
    private fun init(): Unit = with(binding) {
        loadCard()
        actionButton.setListener(this@CreditCardActivity)
        actionButton.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent))

        // spinner
        stateSpinner.adapter = ArrayAdapter(
                this@CreditCardActivity,
                android.R.layout.simple_spinner_dropdown_item,
                StateList.states)

        // The organizer comes from app preferences through the organizer getter below.
        fillForm(presenter.buildCardDetails(organizer))
        saveFormState()
        actionButton.button.isEnabled = false
        paymentView.setOnClickListener { onAddCardRequested() }
        billingAddressCheckbox.setOnCheckedChangeListener(::onSameAddressToggled)
        streetEt.setOnFocusChangeListener(::onFieldFocusChanged)
        cityEt.setOnFocusChangeListener(::onFieldFocusChanged)
        zipcodeEt.setOnFocusChangeListener(::onFieldFocusChanged)
        fullNameEt.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) { }

            override fun afterTextChanged(s: android.text.Editable?) {
                handleNameChanged()
            }
        })
        // Typing a CVV can change whether the card fields are valid, so the submit state is
        // recomputed.
        addPaymentFieldHolder.cvvEditText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) { }

            override fun afterTextChanged(s: android.text.Editable?) {
                updateSubmitEnabled()
            }
        })
        stateSpinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: android.widget.AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                handleStateChanged()
            }

            // Clearing the selection also differs from the saved state text, so it is rechecked
            // the same way as a selection.
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
                handleStateChanged()
            }
        }

        // The checkbox may have been checked by fillForm before its listener existed, so the
        // address visibility is applied here by hand.
        onSameAddressToggled(billingAddressCheckbox, billingAddressCheckbox.isChecked)
    }

    /**
     * This acts only when no card is held: it opens the entry holder as the remove decorator does
     * and focuses the card number. With a card present, tapping the card view does nothing.
     */
    private fun onAddCardRequested() = with(binding) {
        if (!cardSaved) {
            onDecoratorClicked(null)
            addPaymentFieldHolder.cardNumHolder?.requestFocus()
        }
    }

    // region Getters
    override val organizer: Organizer
        get() = AppPreferenceStore.getOrganizer(applicationContext)

    private fun handleStateChanged() {
        updateSubmitEnabled()
    }

    private fun handleNameChanged() {
        updateSubmitEnabled()
    }

    /**
     * Falls back to an empty CardList when nothing is stored.
     */
    override val cardList: CardList
        get() = AnimationPrefs.loadOutgoingCards(applicationContext) ?: CardList()

    /**
     * Any parse failure, such as empty or non-numeric text, yields null instead of throwing. The
     * month getter below works the same way.
     */
    override fun getExpirationYear(): Int? = try {
        binding.addPaymentFieldHolder.exprYear.toInt()
    } catch (ignored: Exception) {
        null
    }

    override fun getExpirationMonth(): Int? = try {
        binding.addPaymentFieldHolder.exprMonth.toInt()
    } catch (ignored: Exception) {
        null
    }

    // endregion
    private fun fillForm(formState: InputFormState) {
        with(binding) {
            fullNameEt.setText(formState.text)
            streetEt.setText(formState.label)
            cityEt.setText(formState.notes)
            zipcodeEt.setText(formState.hint)
            if (formState.selectedPosition >= 0) {
                stateSpinner.setSelection(formState.selectedPosition)
            }
            if (formState.visible) {
                billingAddressCheckbox.isChecked = true
            }
        }
    }

    /**
     * With a current card, the card is shown with an X decorator and the entry holder is reset and
     * emptied. Without one, the card view is still shown, so tapping it opens entry, and the
     * valid-card listener is registered.
     */
    override fun loadCard() {
        with(binding) {
            val currentCard = presenter.currentCard

            if (currentCard != null) {
                cardSaved = true
                setCardFieldsVisible(
                        showPaymentView = true,
                        showAddPaymentFieldHolder = false)
                paymentView.setCard(currentCard)
                paymentView.setDecoratorStyle(FormBoxView.DecoratorStyle.X)
                paymentView.setOnDecoratorClickedListener(this@CreditCardActivity)
                addPaymentFieldHolder.reset()
                addPaymentFieldHolder.cardNumHolder?.setCardNumberEditText("")
                addPaymentFieldHolder.expirationEditText?.setText("")
                addPaymentFieldHolder.cvvEditText?.setText("")
            } else {
                cardSaved = false
                setCardFieldsVisible(
                        showPaymentView = true,
                        showAddPaymentFieldHolder = false)
                addPaymentFieldHolder.setOnCardValidListener(this@CreditCardActivity)
                paymentView.setOnDecoratorClickedListener(this@CreditCardActivity)
            }
        }
    }

    override fun onCardSaved() {
        with(binding) {
            loadCard()
            this.actionButton?.setProgressVisible(false)
            // After 500 ms the loading state is cleared, RESULT_OK is set and the screen closes.
            this.actionButton?.postDelayed({
                presenter.hideLoading()
                setResult(Activity.RESULT_OK)
                finish()
            }, 500)
        }
    }

    override fun showProgress(show: Boolean) {
        with(binding) {
            if (show) {
                this.actionButton.setProgressVisible(true) { showUpdatedLabel(this) }
            } else {
                this.actionButton.setProgressVisible(false)
            }
        }
    }

    override fun setSubmitText(resId: Int) {
        this.binding.actionButton.setText(resId)
    }

    /**
     * Clicks are ignored while the presenter is loading or when validation fails. A card entered
     * on this screen sets isUpdate and goes through the token path; otherwise the outgoing-card
     * call is made.
     */
    override fun onProgressButtonClick(view: ButtonWithProgressView) {
        if (!presenter.isLoading && validateForm()) {
            hideKeyboard(binding.actionButton)
            showProgress(true)
            if (isUpdate) {
                presenter.createStripeToken(applicationContext)
            } else {
                presenter.createOutgoingCard(null, true, applicationContext)
            }
        }
    }

    /**
     * cardChanged is not used; every valid entry marks the card present and switches to update
     * mode.
     */
    override fun onCardValid(cardChanged: Boolean) {
        cardSaved = true
        isUpdate = true
        RideAnalytics.trackCreditCardEntered(this)
        updateSubmitEnabled()
    }

    /**
     * Back is swallowed while the presenter is loading, so the screen cannot close mid-request.
     */
    override fun onBackPressed() {
        if (presenter.isLoading) {
            return
        }
        hideKeyboard(this.binding.toolbar)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        ActionBarUtils.setActionBarTitleRes(this, presenter.titleResId, 4)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While loading, the home button is not turned into a back press.
        if (presenter.isLoading) {
            return super.onOptionsItemSelected(item)
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tapping the X drops the held card and swaps the card view for the entry holder. The submit
     * state is not recomputed until a field changes.
     */
    override fun onDecoratorClicked(formBoxView: FormBoxView?) {
        cardSaved = false
        binding.addPaymentFieldHolder?.setOnCardValidListener(this@CreditCardActivity)
        setCardFieldsVisible(
                showPaymentView = false,
                showAddPaymentFieldHolder = true)
    }

    override fun onCardCleared() {
        cardSaved = false
    }

    /**
     * The text getters below trim their values and feed the presenter when it builds the request.
     */
    override val zipcode: String
        get() = binding.zipcodeEt?.text.toString().trim()

    override val city: String
        get() = binding.cityEt?.text.toString().trim()

    override val street: String
        get() = binding.streetEt?.text.toString().trim()

    override val fullName: String
        get() = binding.fullNameEt?.text.toString().trim()

    override val cardNumber: String?
        get() = binding.addPaymentFieldHolder?.cardNumber

    override val cvv: String?
        get() = binding.addPaymentFieldHolder?.cvv

    override val isSameAddressChecked: Boolean
        get() = binding.billingAddressCheckbox.isChecked

    override val state: String
        get() = binding.stateSpinner?.selectedItem.toString().trim()

    override fun createPresenter(): CreditCardPresenter {
        return CreditCardPresenter()
    }
}
