/*
 * Lets the user pick a rider's birthday (month and day) and then confirm, postpone or decline an
 * invitation. Tapping the input field opens a reused picker dialog. Its result is stored in
 * selectedBirthday and shown in the field, and the confirm button sends that date and the
 * invitation uuid to the view model. The view model drives the UI back through LiveData: invite
 * state, separate loading flags for confirm and decline, errors and decline success. Each is
 * applied by a small setter on the binding. Navigation and error display are handed to the
 * controller inherited from the base fragment.
 */
package com.teltanix.hsd_android_v2.galreNo.birthdayVerification.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import app.binding.FragmentConfirmBirthdayBinding
import date.BirthdayDate
import dialog.ConfirmDialogBuilder
import org.joda.time.DateTime
import state.InviteState
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment
import util.ContextDrawables
import app.map.DateTimeUtils
import util.clearText
import app.map.hide
import app.map.lazyColor
import util.setToggleVisibility
import app.map.setVisible
import app.map.show
import viewbinding.viewBinding
import viewmodel.BirthdayVerificationViewModel

class ConfirmBirthdayFragment : BaseCareGiverInviteFragment<BirthdayVerificationViewModel>(R.layout.fragment_confirm_birthday) {

    private val binding: FragmentConfirmBirthdayBinding by viewBinding(FragmentConfirmBirthdayBinding::bind)
    private val accentColor: Int by lazyColor(R.color.red_orange)

    /**
     * Last date picked in the dialog, null until the first pick. Clearing the field leaves it set,
     * so the picker reopens on it.
     */
    private var selectedBirthday: DateTime? = null
    /**
     * Created on first show and reused afterwards, so the selection listener is registered only
     * once.
     */
    private var birthdaySelectionDialog: BirthdaySelectionDialogFragment? = null

    /**
     * Every refresh reopens the picker; showBirthdayDialog returns early while the dialog is
     * already added, so repeated refreshes do not stack dialogs.
     */
    override fun onRefreshUi(numberOfInvitesLeft: Int) {
        super.onRefreshUi(numberOfInvitesLeft)
        showBirthdayPicker()
    }

    /**
     * A provider scoped to this fragment returns the same view model instance across configuration
     * changes.
     */
    override fun createViewModel(): BirthdayVerificationViewModel {
        return ViewModelProvider(this).get(BirthdayVerificationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_confirm_birthday, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.header.text = getString(R.string.confirm_relationship_header, riderDisplayName)
        binding.errorMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.errorMessage.setLinkTextColor(accentColor)
        binding.errorMessage.setHighlightColor(accentColor)
        binding.birthdayInputEt.setOnClickListener { onBirthdayFieldClicked() }
        binding.confirmRelationshipButton.setOnClickListener { submitConfirmation() }
        binding.askLaterButton.setOnClickListener { askLater() }
        binding.declineInviteButton.setOnClickListener { showDeclineDialog() }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The toast is skipped when the fragment has no context, but the controller is still told
        // the decline succeeded.
        viewModel?.declineSucceeded?.observe(this) {
            context?.let { requireContext -> ContextDrawables.showToast(requireContext, R.string.invite_declined_success) }
            controller?.onDeclineSucceeded()
        }
        // An error also ends any loading shown by the controller, so a failed request does not
        // leave a spinner up.
        viewModel?.errorMessage?.observe(this) { errorMessage ->
            controller?.showError(errorMessage)
            controller?.dismissLoading()
        }
        viewModel?.declineLoading?.observe(this) { isLoading -> setDeclineProgress(isLoading) }
        viewModel?.confirmLoading?.observe(this) { isLoading -> setConfirmProgress(isLoading) }
        viewModel?.inviteState?.observe(this) { state -> applyInviteState(state) }
    }

    private fun applyInviteState(state: InviteState) {
        setBirthdayError(state.hasBirthdayError)
        setConfirmButtonEnabled(state.isConfirmEnabled)
        binding.declineInviteButton.setToggleVisibility(!state.isDeclineEnabled)
        binding.declineInviteButton.isEnabled = state.isDeclineEnabled
        // setConfirmProgress can replace this label while a confirm request is loading, and
        // restores a fixed label when it ends.
        binding.confirmRelationshipButton.setText(state.confirmLabelRes)
        binding.birthdayInputEt.isEnabled = state.isBirthdayInputEnabled
        binding.askLaterButton.setToggleVisibility(!state.isAskLaterEnabled)
        binding.askLaterButton.isEnabled = state.isAskLaterEnabled
        // Runs after setBirthdayError, so whether errorMessageRes is null, not hasBirthdayError,
        // decides whether the error message ends up visible.
        state.errorMessageRes?.let { errorRes ->
            binding.errorMessage.text = errorRes
            binding.errorMessage.show()
        } ?: binding.errorMessage.hide()
    }

    private fun setConfirmButtonEnabled(isEnabled: Boolean) {
        // The enabled state uses a drawable background and the disabled state a plain color
        // resource.
        binding.confirmRelationshipButton.setBackgroundResource(
            if (isEnabled) {
                R.drawable.action_button_theme_background
            } else {
                R.color.theme_disabled
            }
        )
        binding.confirmRelationshipButton.isEnabled = isEnabled
    }

    /**
     * The label is emptied while loading so only the progress bar shows. Afterwards the fixed
     * confirm label returns and the button is re-enabled.
     */
    private fun setConfirmProgress(isLoading: Boolean) {
        binding.confirmProgressBar.setVisible(isLoading)
        if (isLoading) {
            binding.confirmRelationshipButton.text = ""
        } else {
            binding.confirmRelationshipButton.setText(R.string.confirm_relationship)
        }
        binding.confirmRelationshipButton.isEnabled = !isLoading
    }

    private fun setDeclineProgress(isLoading: Boolean) {
        binding.declineProgressBar.setVisible(isLoading)
        binding.declineInviteButton.setToggleVisibility(isLoading)
    }

    /**
     * Shows the error text and gives the input field the error background; false restores the
     * normal grey background.
     */
    private fun setBirthdayError(show: Boolean) {
        binding.errorMessage.setVisible(show)
        binding.birthdayInputEt.setBackgroundResource(if (show) R.drawable.error_background else R.drawable.solid_rectangle_rounded_grey_6)
    }

    private fun showBirthdayPicker() {
        showBirthdayDialog(getString(R.string.riders_birthday, riderDisplayName), selectedBirthday)
    }

    /**
     * Called after a valid pick, so a new date clears any earlier birthday error and unlocks the
     * confirm button.
     */
    private fun enableConfirmation() {
        setConfirmButtonEnabled(true)
        setBirthdayError(false)
    }

    private fun askLater() {
        controller?.askLater()
    }

    private fun submitConfirmation() {
        // Both arguments may be null: no date picked yet, or no controller or invitation.
        viewModel?.submitBirthday(selectedBirthday, controller?.invitation?.uuid)
    }

    private fun showDeclineDialog() {
        // Ignores taps while a decline is already running or when the fragment has no activity to
        // host the dialog.
        if (viewModel?.isDeclining == true || lifecycleActivity == null) {
            return
        }
        val builder = ConfirmDialogBuilder(requireActivity())
        builder.setCancelable(false)
                .setTitleAndMessage(R.string.decline_invitation, R.string.decline_invite_confirmation)
                .setButtons(R.string.no_go_back, R.string.yes_im_sure, true)
                .setOnResultListener { isConfirmed ->
                    if (isConfirmed == true) {
                        viewModel?.declineInvite(controller?.invitation?.uuid)
                    }
                }.show()
    }

    private fun showBirthdayDialog(title: String, selectedBirthday: DateTime?) {
        val localFragmentActivity = lifecycleActivity ?: return
        // The elvis operator binds after the call chain, so the options and listener are applied
        // only to a newly created dialog.
        val dialog = birthdaySelectionDialog ?: BirthdaySelectionDialogFragment()
                .setHideYear(true)
                .setAllowFutureDates(false)
                .also {
                    birthdaySelectionDialog = it
                    it.setOnBirthdaySelectedListener { birthdayDate -> onBirthdaySelected(birthdayDate) }
                }
        // A dialog fragment that is already added cannot be shown again, so an open picker is left
        // as is.
        if (birthdaySelectionDialog?.isAdded == true) {
            return
        }
        birthdaySelectionDialog?.setTitle(title)
        birthdaySelectionDialog?.setButtonBackground(R.drawable.action_button_theme_background)
        selectedBirthday?.let { birthdaySelectionDialog?.setSelectedDate(it.toDate()) }
        // The tag passed is the dialog's own current tag.
        dialog.show(localFragmentActivity.getSupportFragmentManager(), birthdaySelectionDialog?.tag)
    }

    /**
     * Clearing the text before reopening lets the field show only the next pick, while the picker
     * still preselects the previous date.
     */
    private fun onBirthdayFieldClicked() {
        binding.birthdayInputEt.clearText()
        showBirthdayPicker()
    }

    /**
     * Null picks are ignored. Otherwise the picked date replaces the date fields of the current
     * local time, whose time-of-day is kept.
     */
    private fun onBirthdaySelected(birthdayDate: BirthdayDate?) {
        if (birthdayDate == null) {
            return
        }
        // The picked month is zero-based, Joda months start at 1
        selectedBirthday = DateTimeUtils.toLocalZone(DateTime()).withDate(
                birthdayDate.year(),
                birthdayDate.month() + 1,
                birthdayDate.day()
        )
        // For a pick with month() 4 and day() 14, withDate receives month 5, and the field shows
        // "05/14". The year is stored in the value but not displayed.
        binding.birthdayInputEt.setText(selectedBirthday?.toString("MM/dd"))
        enableConfirmation()
    }

}
