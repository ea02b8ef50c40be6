/*
 * A form for editing the organizer's profile and showing a saved payment card. setupViews
 * configures the fields and asks the view model to load. The observers in observeViewModel route
 * ProfileState changes and the card list back into the form. Every text edit goes through
 * afterTextChanged to updateSaveButton, which enables saving only when the view model reports
 * changes. The save button sends the current field values to updateOrganizer. Card entry goes to
 * CreditCardActivity under request code 132, and a successful result reloads the cards.
 */
package com.teltanix.hsd_android_v2.profile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.payment.view.CreditCardActivity
import com.teltanix.hsd_android_v2.profile.viewModel.EditProfileViewModel
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEditProfileBinding
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import app.profile.EditProfileModel
import app.profile.ProfileState
import app.location2.Fonts
import app.map.hide
import app.map.show
import app.map.showLongToast
import us.cylevik.client.data.Card
import us.cylevik.client.data.CardList
import us.cylevik.client.util.AppLog
import us.cylevik.common.view.ButtonWithProgressView
import us.cylevik.common.view.FormBoxEditTextView
import us.cylevik.common.view.FormBoxView

@AndroidEntryPoint
class EditProfileFragment :
        Hilt_EditProfileFragment<EditProfileViewModel>(),
        ButtonWithProgressView.ButtonClickListener,
        FormBoxView.DecoratorClickListener,
        TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Set in onAttach only when the parent fragment implements OnProfileContainerHost, otherwise
     * it stays null.
     */
    private var host: OnProfileContainerHost? = null

    /**
     * A marker interface with no members, which a parent fragment implements so that onAttach
     * recognises it as the host.
     */
    interface OnProfileContainerHost
    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentFragment?.let { parent ->
            if (parent is OnProfileContainerHost) host = parent
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Binds to the view inflated in onCreateView, so it is only usable while the fragment's view
     * exists.
     */
    private val binding by viewBinding(FragmentEditProfileBinding::bind)


    override fun createViewModel(): EditProfileViewModel {
        return ViewModelProvider(this)[EditProfileViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.state.observe(this) { state ->
            handleState(state)
        }

        viewModel.cards.observe(this) { cardList ->
            updatePaymentDisplay(cardList)
        }
    }

    private fun handleState(state: ProfileState) {
        // EmptyState is handled as a completed save. LoadingState only shows the button's progress
        // indicator. Every other state hides the progress indicator before acting.
        when (state) {
            ProfileState.EmptyState -> showSaveSuccess()
            is ProfileState.LoadedState -> showProfileLoaded(state.model)
            is ProfileState.ErrorState -> showError(state.message)
            ProfileState.LoadingState -> setLoadingTrue()
        }
    }

    private fun showProfileLoaded(model: EditProfileModel) {
        setLoading(false)
        fillProfileForm(model)
    }

    private fun showSaveSuccess() {
        setLoading(false)
        // Recomputes the button from the fields as they now stand against the view model, so it
        // does not stay enabled just because the form was edited before the save.
        updateSaveButton()
        requireActivity().showLongToast(getString(R.string.edit_profile_success))
    }

    private fun setupViews() {
        // The text watchers are registered here, before load() runs. As a result, the setText
        // calls in fillProfileForm also run afterTextChanged and re-evaluate the save button.
        configureField(binding.editProfileFirstNameEditTextView, InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_CLASS_TEXT)
        configureField(binding.editProfileLastNameEditTextView, InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_CLASS_TEXT)
        configureField(binding.editProfileEmailEditTextView, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
        configureField(binding.editProfilePhoneEditTextView, InputType.TYPE_CLASS_PHONE)
        configureField(binding.editProfilePasswordEditTextView, InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)

        // Masks the password text. The focus listener swaps the "********" placeholder in and out
        // (see onFocusChange).
        binding.editProfilePasswordEditTextView.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.editProfilePasswordEditTextView.editText?.onFocusChangeListener = this

        binding.fieldHolderLabel.typeface = Fonts.getProximaRegular(context)
        binding.paymentFieldHolder.cardNumHolder?.cardField?.typeface = Fonts.getProximaRegular(context)
        binding.paymentFieldHolder.expirationEditText?.typeface = Fonts.getProximaRegular(context)
        binding.paymentFieldHolder.cvvEditText?.typeface = Fonts.getProximaRegular(context)

        // The button starts disabled and only updateSaveButton enables it, once a change is
        // detected.
        binding.profileButton.button.isEnabled = false
        binding.profileButton.setListener(this)

        // Load profile data
        viewModel.load()

        // With focus disabled, a tap cannot start keyboard entry and instead opens
        // CreditCardActivity. Request code 132 must match the check in onActivityResult.
        binding.paymentFieldHolder.cardNumHolder?.cardField?.isFocusable = false
        binding.paymentFieldHolder.cardNumHolder?.cardField?.setOnClickListener {
            val intent = Intent(activity, CreditCardActivity::class.java)
            startActivityForResult(intent, 132)
        }

        // Fetch cards
        viewModel.loadCards()

        binding.editProfilePaymentView.setOnClickListener {
            openCreditCardActivity()
        }
    }


    // --- Field Configuration Helper ---

    private fun configureField(view: FormBoxEditTextView, inputType: Int) {
        // Single line, the given input type, and this fragment as the watcher, so each edit
        // reaches afterTextChanged.
        view.editText?.setSingleLine()
        view.editText?.setInputType(inputType)
        view.editText?.addTextChangedListener(this)
    }

    private fun openCreditCardActivity() {
        val intent = Intent(activity, CreditCardActivity::class.java)
        startActivityForResult(intent, 132)
    }

    private fun setLoading(loading: Boolean) {
        binding.profileButton.setProgressVisible(loading)
    }

    private fun setLoadingTrue() {
        setLoading(true)
    }

    private fun showError(message: String?) {
        setLoading(false)
        showErrorDialog(message)
    }

    private fun showErrorDialog(message: String?) {
        AlertDialogBuilder(requireActivity())
            .setData(
                AlertDialogData(
                    title = getString(R.string.oops),
                    positiveButtonTitle = getString(R.string.ok),
                    message = message
                )
            )
            .show()
    }

    private fun updateSaveButton() {
        // Builds the model from the fields' current text, the same way onProgressButtonClick does.
        // The button is enabled only while hasChanges returns true for it.
        val model = EditProfileModel(
            binding.editProfileFirstNameEditTextView.text,
            binding.editProfileLastNameEditTextView.text,
            binding.editProfileEmailEditTextView.text,
            binding.editProfilePhoneEditTextView.text,
            binding.editProfilePasswordEditTextView.text
        )
        binding.profileButton.button?.isEnabled = viewModel.hasChanges(model)
    }

    // --- Data Binding Helpers ---

    private fun fillProfileForm(model: EditProfileModel) {
        binding.editProfileFirstNameEditTextView.editText?.setText(model.firstName)
        binding.editProfileLastNameEditTextView.editText?.setText(model.lastName)
        binding.editProfileEmailEditTextView.editText?.setText(model.email)
        binding.editProfilePhoneEditTextView.editText?.setText(model.phoneNumber)
        binding.editProfilePasswordEditTextView.editText?.setText(model.password)
    }

    private fun updatePaymentDisplay(cards: CardList?) {
        // A null or empty list shows the add-card fields and hides the saved-card view. Otherwise
        // only the last card is shown: with 3 cards, index 2.
        if (cards == null || cards.isEmpty()) {
            AppLog.logDebug("Display new card field")
            show(binding.addPaymentFieldHolderLayout)
            hide(binding.editProfilePaymentView)
            binding.editProfilePaymentView.setOnDecoratorClickedListener(this)
        } else {
            AppLog.logDebug("Display existing cards")
            AppLog.logDebug("outgoingCards.size: ${cards.size}")
            hide(binding.addPaymentFieldHolderLayout)
            show(binding.editProfilePaymentView)

            // Shows the last card of the list
            binding.editProfilePaymentView.setCard(cards[cards.size - 1] as Card)

            binding.editProfilePaymentView.setDecoratorStyle(FormBoxView.DecoratorStyle.X)
            binding.editProfilePaymentView.setOnDecoratorClickedListener(this)
            // Clears the add-card fields whenever a saved card is displayed, so stale input is not
            // left behind the hidden layout.
            binding.paymentFieldHolder.reset()
            binding.paymentFieldHolder.cardNumHolder.setCardNumberEditText("")
            binding.paymentFieldHolder.expirationEditText.setText("")
            binding.paymentFieldHolder.cvvEditText.setText("")
        }
    }

    // --- Listeners ---

    override fun afterTextChanged(s: Editable) {
        updateSaveButton()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Gaining focus while the field holds the placeholder clears it for typing. Losing focus
        // with the field empty puts the placeholder back. Each setText here also runs
        // afterTextChanged.
        if (hasFocus && binding.editProfilePasswordEditTextView.text == "********") {
            binding.editProfilePasswordEditTextView.editText?.setText("")
        } else if (!hasFocus && binding.editProfilePasswordEditTextView.text?.isEmpty() == true) {
            binding.editProfilePasswordEditTextView.editText?.setText("********")
        }
    }

    override fun onProgressButtonClick(view: ButtonWithProgressView) {
        // Only the profile button triggers a save. The outcome arrives later through the state
        // observer as Loading, Empty or Error.
        if (view == binding.profileButton) {
            val model = EditProfileModel(
                binding.editProfileFirstNameEditTextView.text,
                binding.editProfileLastNameEditTextView.text,
                binding.editProfileEmailEditTextView.text,
                binding.editProfilePhoneEditTextView.text,
                binding.editProfilePasswordEditTextView.text
            )
            viewModel.updateOrganizer(model)
        }
    }

    override fun onDecoratorClicked(view: FormBoxView) {
        openCreditCardActivity()
    }

    /**
     * Cards reload only when both the result is RESULT_OK and the request code is 132. A cancelled
     * card entry leaves the display as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the cards once a new card was added
        if (resultCode == Activity.RESULT_OK && requestCode == 132) {
            viewModel.loadCards()
        }
    }
}
