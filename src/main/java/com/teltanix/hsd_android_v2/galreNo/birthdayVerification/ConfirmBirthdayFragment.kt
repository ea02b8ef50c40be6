package com.teltanix.hsd_android_v2.galreNo.birthdayVerification

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import app.binding.FragmentConfirmBirthdayBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import confirmation.CareGiverInvitationViewModel
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import dialog.AlertDialogListener
import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection
import org.joda.time.DateTime
import app.rider.birthday.BirthdayScreenState
import app.map.hide
import app.map.lazyColor
import app.map.setVisible
import app.map.showShortToastRes
import app.map.show
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment
import app.map.DateTimeUtils

/**
 * Displays the confirm screen so that the user who received the invitation can accept or decline it
 * and continue with the next step in the flow.
 */
class ConfirmBirthdayFragment : BaseCareGiverInviteFragment<CareGiverInvitationViewModel>(
    R.layout.fragment_confirm_birthday
) {

    private val binding by viewBinding(FragmentConfirmBirthdayBinding::bind)

    private val accentColor: Int by lazyColor(R.color.red_orange)

    private var birthday: DateTime? = null

    private fun setConfirmEnabled(isEnabled: Boolean) {
        binding.confirmRelationshipButton.isEnabled = isEnabled
    }

    private fun resetConfirmState() {
        setConfirmEnabled(true)
        showErrorState(false)
    }

    private fun setBirthday(date: DateSelection?) {
        if (date == null) return
        // The picker's month is zero-based while Joda months start at 1, so 0 becomes January.
        birthday = DateTimeUtils.startOfDay(DateTime(), 0)
            .withDate(date.year, date.month + 1, date.day)
        // Shown as month and day only, so an input of 2010-03-07 reads "Mar 7".
        binding.birthdayInputEt.setText(birthday?.toString("MMM d"))
        resetConfirmState()
    }

    private fun renderInviteState(renderState: BirthdayScreenState) {
        // Set error state
        showErrorState(renderState.isBirthdayErrorHighlighting())
        // Handle confirm button
        setConfirmEnabled(renderState.isActionButtonEnabled())
        // Visibility is the inverse of the enabled flag, so the button stays visible only while it
        // is disabled.
        binding.declineInviteButton.setVisible(!renderState.isDeclineButtonEnabled())
        binding.declineInviteButton.isEnabled = renderState.isDeclineButtonEnabled()
        binding.confirmRelationshipButton.setText(renderState.actionButtonText)
        // Handle birthday input click
        binding.birthdayInputEt.isEnabled = renderState.isBirthdaySelectionAllowed()
        // Handle ask later button
        binding.askLaterButton.setVisible(!renderState.isAllowDoLater())
        binding.askLaterButton.isEnabled = renderState.isAllowDoLater()
        // Deal with any errors
        if (renderState.errorText != null) {
            binding.errorMessage.text = renderState.errorText
            binding.errorMessage.show()
        } else {
            binding.errorMessage.hide()
        }
    }

    private fun clearBirthdayInput() {
        binding.birthdayInputEt.setText("")
        // Tapping the field clears it and reopens the picker; the stored birthday is kept and
        // preselected.
        showBirthdayPicker()
    }

    private fun showDeclineDialog() {
        if (viewModel.isBusy) return

        AlertDialogBuilder(requireActivity())
            .setData(
                AlertDialogData(
                    getString(R.string.decline_invitation),
                    getString(R.string.yes_im_sure),
                    getString(R.string.decline_invite_confirmation),
                    getString(R.string.no_go_back)
                )
            )
            .setListener(object : AlertDialogListener {
                override fun onPositive() {
                    // A missing invitation passes a null uuid; the view model decides what that
                    // means.
                    viewModel.declineInvitation(flowViewModel.getInvitation()?.uuid)
                }
            })
            .show()
    }

    private fun askLater() {
        flowViewModel.onAskLater()
    }

    private fun submitBirthday() {
        // Sends whatever birthday is stored, which is still null until the picker has returned a
        // date.
        viewModel.confirmBirthday(birthday, flowViewModel.getInvitation()?.uuid)
    }

    /**
     * Show the birthday picker on the screen
     */
    private fun showBirthdayPicker() {
        val title = getString(R.string.riders_birthday, flowViewModel.riderName)
        // Show birthday selection dialog
        showBirthdayDialog(title, birthday)
    }

    /**
     * Show birthday selection dialog fragment
     * @param title The title to use in the dialog fragment
     */
    private fun showBirthdayDialog(title: String, dob: DateTime?) {
        val activity = this.activity ?: return

        // Reuses a dialog already registered under the tag so a recreated fragment rebinds to it
        // instead of stacking a second one.
        val fragment = childFragmentManager
            .findFragmentByTag("BirthdaySelectionDialogFragment") as? BirthdaySelectionDialogFragment
            ?: BirthdaySelectionDialogFragment()

        // The callback is reattached before the isAdded check, so a dialog that survived
        // recreation reports to this instance.
        fragment.setDateListener { date -> setBirthday(date) }

        // Already on screen; only the callback needed refreshing.
        if (fragment.isAdded) return

        fragment.apply {
            setMessage(title)
            setBackgroundResId(R.drawable.action_button_theme_background)
            dob?.let { setSelectedDate(it.toDate()) }
        }.show(activity.supportFragmentManager, "BirthdaySelectionDialogFragment")
    }

    private fun showConfirmProgress(show: Boolean) {
        binding.confirmProgressBar.setVisible(show)
        // The label is blanked while the progress bar runs and restored afterwards, and the button
        // is disabled meanwhile.
        if (show) binding.confirmRelationshipButton.text = ""
        else binding.confirmRelationshipButton.setText(R.string.confirm_relationship)
        binding.confirmRelationshipButton.isEnabled = !show
    }

    private fun showDeclineProgress(show: Boolean) {
        binding.declineProgressBar.setVisible(show)
        // The decline button stays visible only while its progress is showing.
        binding.declineInviteButton.setVisible(show)
    }

    private fun showErrorState(hasError: Boolean) {
        binding.errorMessage.setVisible(hasError)
        val backgroundDrawable = if (hasError) {
            R.drawable.error_background
        } else {
            R.drawable.solid_rectangle_rounded_grey_6
        }
        binding.birthdayInputEt.setBackgroundResource(backgroundDrawable)
    }

    override fun onDataChanged(inviteId: Int) {
        super.onDataChanged(inviteId)
        // Reopens the picker when the flow signals this screen that invitation data changed.
        showBirthdayPicker()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.declineSuccess.observe(this) {
            context?.showShortToastRes(R.string.invite_declined_success)
            flowViewModel.onInviteDeclined()
        }

        viewModel.passengerSelected.observe(this) { passenger ->
            flowViewModel.setPassenger(passenger)
            // The passenger is handed to the flow before confirming so the next step can read it.
            flowViewModel.onInviteConfirmed()
        }

        viewModel.declineInProgress.observe(this) { show ->
            showDeclineProgress(show)
        }

        viewModel.confirmInProgress.observe(this) { show ->
            showConfirmProgress(show)
        }

        viewModel.screenState.observe(this) { renderState ->
            renderInviteState(renderState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.text = getString(R.string.confirm_relationship_header, flowViewModel.riderName)
        // Makes links in the error message tappable; they are drawn in the accent color.
        binding.errorMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.errorMessage.setLinkTextColor(accentColor)
        binding.errorMessage.setHighlightColor(accentColor)
        binding.contactSupportButton.text = contactSupportText()
        binding.contactSupportButton.setOnClickListener { emailSupport() }
        binding.birthdayInputEt.setOnClickListener { clearBirthdayInput() }
        binding.confirmRelationshipButton.setOnClickListener { submitBirthday() }
        binding.askLaterButton.setOnClickListener { askLater() }
        binding.declineInviteButton.setOnClickListener { showDeclineDialog() }
    }

    override fun createViewModel(): CareGiverInvitationViewModel =
        ViewModelProvider(this)[CareGiverInvitationViewModel::class.java]
}
