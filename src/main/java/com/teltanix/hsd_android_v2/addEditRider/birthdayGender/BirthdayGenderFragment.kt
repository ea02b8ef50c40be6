/*
 * Collects a rider's birthday, gender and phone number as one step of the add/edit rider flow.
 * Picks from the birthday and gender dialogs go straight into the shared container ViewModel. This
 * screen's ViewModel formats values, decides whether NEXT is enabled and validates on submit.
 * Validation answers either with consent, which stores the phone number and calls markSaving, or
 * with an age message whose dismissal submits again. When the view is created, the screen is
 * filled from the container's stored values.
 */
package com.teltanix.hsd_android_v2.addEditRider.birthdayGender

import app.binding.FragmentBirthdayGenderBinding
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.widget.dialog.GenderDialog
import dagger.hilt.android.AndroidEntryPoint
import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import org.joda.time.DateTime
import dialog.AlertDialogBuilder
import dialog.AlertDialogListener
import dialog.AlertDialogData
import app.map.collapseToggle
import app.map.getGenderLabel
import app.map.expandTouchArea
import app.map.textOf
import app.map.getDimensionPixels
import app.map.removeNonDigits
import us.cylevik.client.data.UserGender
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment
import ride.analytics.RideAnalytics

@AndroidEntryPoint
class BirthdayGenderFragment : Hilt_BirthdayGenderFragment<BirthdayGenderViewModel>(R.layout.fragment_birthday_gender) {
  private val binding by viewBinding(FragmentBirthdayGenderBinding::bind)
  /**
   * Lets an existing birthday dialog be found in childFragmentManager instead of a second one
   * being stacked.
   */
  private val birthdayDialogTag = "BirthdaySelectionDialogFragment"

  override fun createViewModel(): BirthdayGenderViewModel {
    // Scoped to this fragment, unlike the container ViewModel, which is shared through the
    // activity.
    return ViewModelProvider(this).get(BirthdayGenderViewModel::class.java)
  }

  /**
   * Called when user selects a new birthday date.
   * Update ui to show selected date and update ViewModel property
   * so app can enable/disable NEXT button accordingly.
   */
  private fun onBirthdayPicked(date: DateSelection?) {
    date ?: return
    val birthday = viewModel.birthdayFromSelection(date)
    containerViewModel.setBirthday(birthday)
    // The text is set before updateSubmitState because NEXT is judged from the field texts, not
    // from the stored date.
    binding.birthdayEt.setText(viewModel.formatBirthday(birthday))
    updateSubmitState()
  }

  /**
   * Shows the gender dialog. A new selection updates the ui and the container ViewModel
   * so app can enable/disable NEXT button accordingly.
   */
  private fun showGenderDialog() = with(binding) {
    birthdayHeader.collapseToggle()
    // With no gender stored yet, the dialog opens with FEMALE preselected.
    val selection = containerViewModel.gender ?: UserGender.FEMALE
    val dialog = (childFragmentManager.findFragmentByTag("GenderDialog") as? GenderDialog)
      ?: GenderDialog.newInstance(selection)
    // A dialog that is already showing keeps its listener, so a second tap while it is open does
    // nothing.
    if (dialog.isAdded.not()) {
      dialog.setListener {
        // A null pick leaves the stored gender and the field unchanged.
        it ?: return@setListener
        containerViewModel.setGender(it.gender)
        genderEt.setText(requireContext().getGenderLabel(it.gender))
        updateSubmitState()
      }
      dialog.show(childFragmentManager, "GenderDialog")
    }
  }

  /**
   * Tracks the screen when this step becomes the current one.
   */
  override fun onIndexChanged(index: Int) {
    super.onIndexChanged(index)
    RideAnalytics.trackNewRider(activity, "Rider Age")
  }

  /**
   * When user clicks the birthday field, toggle the header and show birthday selection dialog.
   */
  private fun refreshBirthdayHeader() {
    binding.birthdayHeader.collapseToggle()
    // The dialog title includes the rider's first name as held by the container.
    val title = getString(R.string.riders_birthday, containerViewModel.firstName)
    showBirthdaySelection(title, containerViewModel.birthday)
  }

  /**
   * Perform validation to check if submitted birthday is valid or not.
   */
  private fun submitBirthday(isDismissed: Boolean = false) {
    // Nothing is submitted until a birthday is stored; the phone number is sent as typed,
    // including formatting.
    val finalBirthday = containerViewModel.birthday ?: return
    val phoneNumber = binding.phoneNumberEt.textOf()
    // ignoreRestriction is true only when this call comes from dismissing the age dialog.
    viewModel.submit(finalBirthday, phoneNumber, ignoreRestriction = isDismissed)
  }

  /**
   * Show phone number agreement dialog.
   */
  private fun showPhoneAgreementDialog() {
    AlertDialogBuilder(requireActivity())
      .setData(AlertDialogData(
        title = getString(R.string.rider_phone_num_agreement_title),
        message = getString(R.string.rider_phone_num_agreement_msg),
        positiveButtonTitle = getString(R.string.ok)
      )).show()
  }

  /**
   * Setup listeners.
   */
  private fun setupListeners() = with(binding) {
    phoneInfoButton.setOnClickListener { showPhoneAgreementDialog() }
    phoneInfoButton.expandTouchArea(requireContext().getDimensionPixels(R.dimen.standard_margin_XXL))
    // The number is formatted while typing; the consent observer strips it back to digits before
    // storing.
    phoneNumberEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    birthdayEt.setOnClickListener { refreshBirthdayHeader() }
    // Both the row and the field open the same dialog, so a tap on either works.
    genderContainer.setOnClickListener { showGenderDialog() }
    genderEt.setOnClickListener { showGenderDialog() }
    nextButton.setOnClickListener { submitBirthday() }
  }

  /**
   * Shows the age message with the abbreviated number made clickable.
   * Dismissing the dialog submits the birthday again as dismissed.
   */
  private fun showAgeConfirmation(message: String) {
    val abbreviatedNumber = getString(R.string.abbreviated_number)
    val abbreviations = arrayOf(abbreviatedNumber)
    val abbreviationToPositionMap = mutableMapOf<Int, String>()
    abbreviations.forEach { abbreviation ->
      val abbrStartPos = message.indexOf(abbreviation, ignoreCase = true)
      if (abbrStartPos >= 0) abbreviationToPositionMap[abbrStartPos] = abbreviation
    }
    val spannableString = SpannableString(message)
    abbreviationToPositionMap.forEach { (startPos, abbr) ->
      val endPos = startPos + abbr.length
      val clickableSpan = AbbreviatedNumberSpan(abbreviationToPositionMap, this)
      spannableString.setSpan(clickableSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    AlertDialogBuilder(requireActivity())
      .setData(AlertDialogData(
        title = getString(R.string.rider_age),
        message = spannableString,
        positiveButtonTitle = getString(R.string.ok)
      ))
      .setListener(object : AlertDialogListener {
        override fun onDismiss() {
          submitBirthday(isDismissed = true)
        }
      }).show()
  }

  /**
   * Open dialog for user to select their birthday.
   */
  private fun showBirthdaySelection(title: String, initialBirthday: DateTime?) {
    val fragment = (childFragmentManager.findFragmentByTag(birthdayDialogTag) as? BirthdaySelectionDialogFragment)
      ?: BirthdaySelectionDialogFragment()
    // A dialog that is already showing is left as it is, with its listener and date.
    if (fragment.isAdded) return
    fragment.setDateListener { onBirthdayPicked(it) }
    fragment.setMessage(title)
    // Without a stored birthday, the dialog keeps its own default date.
    initialBirthday?.let { fragment.setSelectedDate(it.toDate()) }
    fragment.show(childFragmentManager, birthdayDialogTag)
  }

  private fun updateSubmitState() {
    val binding = this.binding
    // Only the birthday and gender texts decide NEXT; the phone number is not part of the check.
    binding.nextButton.isEnabled = viewModel.areFieldsFilled(
      binding.birthdayEt.textOf(),
      binding.genderEt.textOf()
    )
  }

  override fun observeViewModel() {
    super.observeViewModel()
    // Each observer writes a ViewModel value into its field and then rechecks NEXT, so the button
    // matches what is on screen.
    viewModel.birthday.observe(this) { dateTime ->
      binding.birthdayEt.setText(viewModel.formatBirthday(dateTime))
      updateSubmitState()
    }
    viewModel.gender.observe(this) {
      binding.genderEt.setText(requireContext().getGenderLabel(it))
      updateSubmitState()
    }
    viewModel.phoneNumber.observe(this) { phoneNumber ->
      binding.phoneNumberEt.setText(phoneNumber)
      updateSubmitState()
    }
    viewModel.consent.observe(this) {
      // The phone number is saved with its formatting stripped before markSaving moves the pager to
      // the next step, so that step runs with it already stored.
      containerViewModel.setPhoneNumber(binding.phoneNumberEt.textOf().removeNonDigits().toString())
      containerViewModel.markSaving()
    }
    // An age restriction answer opens the age dialog instead of moving on.
    viewModel.restrictionMessage.observe(this) { ageMessage ->
      showAgeConfirmation(ageMessage)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupListeners()
    // Runs after setupListeners and passes the container's stored birthday, gender and phone
    // number to this screen's ViewModel.
    viewModel.populate(containerViewModel.birthday, containerViewModel.gender, containerViewModel.phoneNumber)
  }
}
