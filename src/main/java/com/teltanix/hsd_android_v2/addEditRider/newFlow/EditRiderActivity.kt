/*
 * Runs the screen for editing a rider's profile. View-model LiveData fills the form through
 * bindRider() and picks the layout through applyProfileType(). Each user edit goes back through a
 * view-model setter, followed by refreshSaveButton(), which enables saving only when canSave()
 * allows it. Contacts are edited in EditContactActivity and come back through editContactLauncher
 * to be added or removed. Saving calls saveChanges(), and when livePassenger emits, a confirmation
 * dialog returns the encoded passenger to the caller and closes the screen.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactActivity
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit
import com.teltanix.hsd_android_v2.widget.dialog.GenderDialog
import contacts.ContactItemFactory
import contacts.ContactsAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EditRiderBinding as ActivityEditRiderBinding
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import dialog.AlertDialogListener
import extensions.TripParcels
import intents.EmailIntents
import app.location2.PhoneIntents
import app.contact.mapping.toContactToEdit
import org.joda.time.DateTime
import profile.RiderProfile
import profile.RiderType
import app.map.colorSubstring
import app.map.fromLocalDate
import app.map.getDimensionPixels
import app.map.getGenderIcon
import app.map.getGenderLabel
import app.map.hide
import app.map.lazyColor
import app.map.preventDoubleClick
import app.map.scrollToBottomDelayed
import app.map.setStartMargin
import app.map.setVisible
import app.map.setupToolbar
import app.map.show
import app.map.textOf
import app.map.toTimeZone
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.UserGender
import us.cylevik.common.dateSelector.DateSelectorDialogFragment
import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection
import us.cylevik.common.dateSelector.toDateSelection
import us.cylevik.common.dateSelector.toDateTime
import us.cylevik.common.dialog.confirm.ConfirmActionDialogFragment
import us.cylevik.common.helper.FileSelectionHelper

@AndroidEntryPoint
class EditRiderActivity : Hilt_EditRiderActivity<EditRiderViewModel>() {

    /**
     * Built on first access, without locking, so it must only be touched from the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditRiderBinding.inflate(layoutInflater)
    }

    // Suppresses the gender requirements toggle listener while bindRider() sets the form values.
    private var updatingForm = false

    /**
     * Fragment tag for the date picker; its result is read separately under the
     * "DateSelectorDialogFragment_request" key in setResultListeners().
     */
    private val dateSelectorTag = "DateSelectorDialogFragment"
    /**
     * Passed to colorSubstring() in setupViews() to colour the "contact support" part of the
     * button text.
     */
    private val avatarSize by lazyColor(R.color.theme)
    private val contactsAdapter = ContactsAdapter()

    private val fileSelectionHelper = FileSelectionHelper(activity = this, properties = FileSelectionHelper.SelectionOptions(1, 1))
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; every result goes to addOrDeleteContact().
     */
    private val editContactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        addOrDeleteContact(result)
    }

    companion object {
        /**
         * With no rider, or when encodePassenger returns null, the intent carries no
         * "rider_to_edit" extra at all, rather than a null extra.
         */
        fun createIntent(context: Context, riderToEdit: Passenger? = null): Intent {
            return Intent(context, EditRiderActivity::class.java).apply {
                riderToEdit?.let {
                    val encodedRiderToEdit = TripParcels.encodePassenger(it)
                    if (encodedRiderToEdit != null) {
                        putExtra("rider_to_edit", encodedRiderToEdit)
                    }
                }
            }
        }
    }

    /**
     * Scoped to this activity, so the same view model instance is returned after a configuration
     * change.
     */
    override fun createViewModel(): EditRiderViewModel {
        return ViewModelProvider(this).get(EditRiderViewModel::class.java)
    }

    /**
     * A busy view model swallows back presses; confirmDiscard() returning true also consumes the
     * press, so the screen closes only when both checks pass.
     */
    override fun onBackPressed() {
        if (viewModel.isBusy) return
        if (viewModel.confirmDiscard()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be attached before setupViews() and setupListeners() touch its views.
        setContentView(binding.root)

        setupViews()
        setupListeners()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.liveRiderType.observe(this) { applyProfileType(it) }
        viewModel.liveConfirmDialog.observe(this) { data ->
            ConfirmActionDialogFragment.newInstance(data).show(supportFragmentManager, "ConfirmActionDialogFragment")
        }
        // A picked photo is stored as a bitmap in the view model and shown circle-cropped; the
        // edit FAB is then hidden since the image itself now opens the picker.
        fileSelectionHelper.result.observe(this) { result ->
            viewModel.setPhoto(result.bitmap)
            Glide.with(this)
                .load(result.bitmap)
                .circleCrop()
                .into(binding.profileImage)
            binding.editPhotoFab.hide()
            refreshSaveButton()
        }
        contactsAdapter.itemClicks.observe(this) {
            // setFormEnabled() disables the list while loading, so taps on contacts during a save
            // are ignored here.
            if (!binding.contactList.isEnabled) return@observe
            val intent = EditContactActivity.createIntent(this, viewModel.getAssociatedRiderData(), it.item.toContactToEdit())
            editContactLauncher.launch(intent)
        }
        // bindRider() calls setText on the edit fields, which fires their TextWatchers, so each
        // bound value is also pushed back through the view-model setters.
        viewModel.liveContactState.observe(this) { bindRider(it) }
        viewModel.livePassenger.observe(this) { showUpdatedDialog(it) }
        // The loading flag goes straight to setFormEnabled(), where true means show progress and
        // disable input.
        viewModel.loading.observe(this) { setFormEnabled(it) }
        viewModel.livePolicyDescription.observe(this) { showAbbreviatedNumberDialog(it) }
        viewModel.liveAgeRestricted.observe(this) { binding.frontSeatToggle.isChecked = it }
        viewModel.liveAgeFlag.observe(this) { binding.boosterSeatToggle.isChecked = it }
        // liveMaleFlag controls whether the booster seat toggle can be changed, while liveAgeFlag
        // sets whether it is checked.
        viewModel.liveMaleFlag.observe(this) { binding.boosterSeatToggle.isEnabled = it }
    }

    private fun setupViews() {
        setupToolbar(binding.editRiderToolbar)
        binding.contactList.adapter = contactsAdapter
        val need = getString(R.string.need_help)
        val contactSupport = getString(R.string.contact_support_cap)
        // The two parts are joined by two spaces, and only the contactSupport substring is
        // coloured.
        binding.contactSupportButton.text = "$need  $contactSupport".colorSubstring(avatarSize, contactSupport)
        val indent = getDimensionPixels(R.dimen.standard_margin_XXL)
        binding.phoneInfoBtn.setStartMargin(indent)
    }

    private fun setupListeners() {
        setResultListeners()
        // These TextWatchers are added before the phone formatting watcher at the next step.
        // Formatting edits are themselves text changes, so setPhone() also receives the formatted
        // number.
        setSoftSetListeners()
        binding.profileImage.setOnClickListener { fileSelectionHelper.showSelectionDialog() }
        binding.editPhotoFab.setOnClickListener { fileSelectionHelper.showSelectionDialog() }
        binding.birthdayEt.setOnClickListener { selectDate() }
        binding.genderEt.setOnClickListener { pickGender() }
        binding.phoneEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.phoneInfoBtn.setOnClickListener { showPolicyDescription() }
        binding.addContactButton.setOnClickListener {
            val intent = EditContactActivity.createIntent(this, viewModel.getAssociatedRiderData())
            editContactLauncher.launch(intent)
        }
        // Each seat toggle reports the other toggle's enabled state along with its own value.
        binding.frontSeatToggle.settingsListener = {
            viewModel.setFrontSeatPref(it, binding.boosterSeatToggle.isEnabled)
            refreshSaveButton()
        }
        binding.boosterSeatToggle.settingsListener = {
            viewModel.setBoosterSeatPref(it, binding.frontSeatToggle.isEnabled)
            refreshSaveButton()
        }
        // The labelled return lets bindRider() set isChecked without this listener running.
        // Turning the toggle on only reveals the checkboxes and scrolls to them; turning it off
        // clears both preferences.
        binding.genderRequirementsToggle.settingsListener = toggle@{
            if (updatingForm) return@toggle
            binding.genderCheckboxViews.setVisible(it)
            if (it) {
                binding.scrollContainer.scrollToBottomDelayed()
            } else {
                clearGenderRequirements()
                refreshSaveButton()
            }
        }
        binding.noFemaleCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.setFemalePref(checked)
            refreshSaveButton()
        }
        binding.noMaleCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.setMalePref(checked)
            refreshSaveButton()
        }
        binding.saveButton.setOnClickListener { saveRider() }
        binding.contactSupportButton.setOnClickListener { sendFeedback() }
    }

    // ── Layout switching ──────────────────────────────────────────────────────

    private fun applyProfileType(profileType: RiderType) {
        // Any other RiderType leaves the current layout as it is.
        when (profileType) {
            RiderType.FULL -> showFullLayout()
            RiderType.CAREGIVER -> showCaregiverLayout()
            else -> Unit
        }
    }

    /**
     * Caregiver profiles show the names as read-only labels and hide gender, contacts and gender
     * requirements.
     */
    private fun showCaregiverLayout() {
        binding.profileTypeHeader.show()
        binding.managedByLabel.show()
        binding.notEditableLabel.show()
        binding.firstNameEt.hide()
        binding.firstNameValue.show()
        binding.lastNameEt.hide()
        binding.lastNameValue.show()
        binding.genderHeader.hide()
        binding.genderAsterisk.hide()
        binding.genderEt.hide()
        binding.contactsHeader.hide()
        binding.contactList.hide()
        binding.addContactButton.hide()
        binding.genderRequirementsToggle.hide()
    }

    private fun showFullLayout() {
        binding.profileTypeHeader.hide()
        binding.managedByLabel.hide()
        binding.notEditableLabel.hide()
        binding.firstNameEt.show()
        binding.firstNameValue.hide()
        binding.lastNameEt.show()
        binding.lastNameValue.hide()
        binding.genderHeader.show()
        binding.genderAsterisk.show()
        binding.genderEt.show()
        binding.contactsHeader.show()
        binding.contactList.show()
        binding.addContactButton.show()
        binding.genderRequirementsToggle.show()
    }

    // ── Binding ───────────────────────────────────────────────────────────────

    private fun bindRider(model: RiderProfile) {
        // Both the EditText and the read-only label get each name, so either layout shows the same
        // value.
        binding.managedByLabel.text = model.managedBy

        binding.firstNameEt.setText(model.firstName)
        binding.firstNameValue.text = model.firstName
        binding.lastNameEt.setText(model.lastName)
        binding.lastNameValue.text = model.lastName

        binding.genderEt.setText(getGenderLabel(model.gender))
        // A null birth date leaves whatever text the field already had.
        model.dateOfBirth?.let { binding.birthdayEt.setText(viewModel.formatBirthday(it, model.timeZoneName)) }

        binding.phoneEt.setText(model.phoneNumber ?: "")
        binding.codeWordEt.setText(model.codeWord)

        // A null contact list is shown as empty; otherwise the adapter gets its own mutable copy.
        contactsAdapter.setItems(model.contacts?.toMutableList() ?: ArrayList())

        binding.frontSeatToggle.isChecked = model.hasFrontSeat
        binding.boosterSeatToggle.isChecked = model.hasBoosterSeat

        binding.emailHeader.setVisible(model.isEmailEnabled)
        binding.emailEt.setVisible(model.isEmailEnabled)
        binding.emailEt.setText(model.email ?: "")

        // The flag stays set only while the gender controls are assigned. The checkbox listeners
        // are not guarded, so they still send the model's values to setFemalePref()/setMalePref().
        updatingForm = true
        if (model.isEditable) {
            binding.genderRequirementsToggle.isChecked = model.isGenderFiltered
            binding.noFemaleCheckBox.isChecked = model.isFiltered
            binding.noMaleCheckBox.isChecked = model.isDriverFilterApplied
            binding.genderCheckboxViews.setVisible(model.isGenderFiltered)
        } else {
            // The toggle stays hidden only until showFullLayout() runs again, which shows it
            // unconditionally.
            binding.genderRequirementsToggle.hide()
        }
        updatingForm = false

        // The gender icon is shown while the image loads. The FAB is hidden only when a photo URL
        // exists.
        model.photoUrl?.let {
            Glide.with(this)
                .load(it)
                .circleCrop()
                .placeholder(getGenderIcon(model.gender))
                .into(binding.profileImage)
            binding.editPhotoFab.hide()
        }
    }

    // ── Listeners ─────────────────────────────────────────────────────────────

    private fun setSoftSetListeners() {
        // Each watcher below ignores the individual change events and, after every edit, sends the
        // field's full text to its setter before re-checking canSave().
        binding.firstNameEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setName(binding.firstNameEt.textOf())
                refreshSaveButton()
            }
        })
        binding.lastNameEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The last-name field is sent to setPreferredName(), not to a last-name setter.
                viewModel.setPreferredName(binding.lastNameEt.textOf())
                refreshSaveButton()
            }
        })
        binding.phoneEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPhone(binding.phoneEt.textOf())
                refreshSaveButton()
            }
        })
        binding.codeWordEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setCode(binding.codeWordEt.textOf())
                refreshSaveButton()
            }
        })
        binding.emailEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setEmail(binding.emailEt.textOf())
                refreshSaveButton()
            }
        })
    }

    // ── Dialogs and navigation ────────────────────────────────────────────────

    private fun setResultListeners() {
        // "action_positive" saves and "action_negative" closes without saving; any other action
        // value is ignored.
        supportFragmentManager.setFragmentResultListener("SaveChangesDialogFragment_request", this) { _, result ->
            when (result.getString("action")) {
                "action_positive" -> saveRider()
                "action_negative" -> finish()
            }
        }

        // On API 33 and above the typed getParcelable is used. Older versions use the deprecated
        // untyped call and a safe cast, which yields null on a type mismatch.
        supportFragmentManager.setFragmentResultListener("DateSelectorDialogFragment_request", this) { _, data ->
            val dateSelection: DateSelection? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                data.getParcelable("date_selection", DateSelection::class.java)
            else
                @Suppress("DEPRECATION") data.getParcelable<Parcelable>("date_selection") as? DateSelection
            // A null selection is dropped inside applyBirthday(), so a dismissed or malformed
            // result changes nothing.
            applyBirthday(dateSelection)
        }
    }

    private fun sendFeedback() {
        if (viewModel.isBusy) return
        val email = getString(R.string.support_email)
        // The subject is formatted with the view model's title.
        val subject = getString(R.string.org_feedback_from, viewModel.title)
        EmailIntents.sendEmail(subject, null, arrayOf(email), this@EditRiderActivity)
    }

    private fun selectDate() {
        binding.birthdayHeader.preventDoubleClick()
        // The stored birthday is shifted into the view model's time zone before being handed to
        // the picker.
        showDateSelector(viewModel.birthdayLabel(), viewModel.birthday?.toTimeZone(viewModel.timeZone))
    }

    private fun showDateSelector(dialogHeader: String, dateToSelect: DateTime?) {
        val config = DateSelectorDialogFragment.Config(
            headerText = dialogHeader,
            selectedDate = dateToSelect?.toTimeZone(viewModel.timeZone)?.toDateSelection()
        )
        DateSelectorDialogFragment.newInstance(config).show(supportFragmentManager, dateSelectorTag)
    }

    private fun applyBirthday(dateSelection: DateSelection?) {
        dateSelection ?: return
        // The picked calendar date is read as a local date in the view model's time zone, and the
        // same zone is used to format the displayed text.
        val dateTime = dateSelection.toDateTime().fromLocalDate(viewModel.timeZone)
        viewModel.setBirthday(dateTime)
        binding.birthdayEt.setText(viewModel.formatBirthday(dateTime, viewModel.timeZone))
        refreshSaveButton()
    }

    private fun pickGender() {
        binding.birthdayHeader.preventDoubleClick()
        // With no gender set yet, the dialog opens with FEMALE preselected.
        val currentGender = viewModel.gender ?: UserGender.FEMALE
        // After recreation an existing dialog is found by tag. If it is already added, nothing
        // happens, so the listener is not attached twice and the dialog is not shown twice.
        val dialog = (supportFragmentManager.findFragmentByTag("GenderDialog") as? GenderDialog)
            ?: GenderDialog.newInstance(currentGender)
        if (dialog.isAdded) return
        dialog.setListener {
            // A null selection leaves gender unchanged.
            it ?: return@setListener
            viewModel.setGender(it.gender)
            binding.genderEt.setText(getGenderLabel(it.gender))
            refreshSaveButton()
        }
        dialog.show(supportFragmentManager, "GenderDialog")
    }

    private fun showPolicyDescription() {
        AlertDialogBuilder(this)
            .setData(
                AlertDialogData(
                    title = getString(R.string.rider_phone_num_agreement_title),
                    message = getString(R.string.rider_phone_num_agreement_msg),
                    positiveButtonTitle = getString(R.string.ok)
                )
            ).show()
    }

    /**
     * Only the first case-insensitive match of the abbreviated_number string is made clickable.
     * For example, a match at index 12 with length 8 spans 12..20, and tapping it dials support.
     * If there is no match, the hint is shown as plain text.
     */
    private fun showAbbreviatedNumberDialog(hint: String) {
        val measurement = getString(R.string.abbreviated_number)
        val clickableParts = arrayOf(measurement)
        val partsByIndex = LinkedHashMap<Int, String>()
        val part = clickableParts[0]
        val partIndex = hint.indexOf(part, ignoreCase = true)
        if (partIndex >= 0) {
            partsByIndex[partIndex] = part
        }
        val dialogText: Spannable = SpannableString(hint)
        for ((start, text) in partsByIndex) {
            dialogText.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val selectionStart = (view as? AppCompatTextView)?.selectionStart
                        val clickedPart = partsByIndex[selectionStart]
                        PhoneIntents.dialSupport(this@EditRiderActivity)
                    }
                },
                start,
                start + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        AlertDialogBuilder(this)
            .setData(
                AlertDialogData(
                    title = getString(R.string.rider_age),
                    message = dialogText,
                    positiveButtonTitle = getString(R.string.ok)
                )
            )
            .setListener(
                object : AlertDialogListener {
                    // Dismissing this age dialog in any way triggers a save.
                    override fun onDismiss() {
                        saveRider()
                    }
                }
            ).show()
    }

    private fun saveRider() {
        // Guards against a repeated tap before saveChanges() starts.
        binding.saveButton.preventDoubleClick()
        viewModel.saveChanges()
    }

    private fun addOrDeleteContact(result: ActivityResult) {
        // Cancelled or failed contact edits are ignored, as is a result without data or without a
        // ContactToEdit extra.
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.let {
            val contactToEdit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("contact_to_edit", ContactToEdit::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelableExtra<Parcelable>("contact_to_edit") as? ContactToEdit
            }

            contactToEdit ?: return@let

            if (it.getBooleanExtra("delete_contact", false)) {
                // Removal uses uuid when present and uniqueId otherwise, so contacts that were
                // never saved can still be removed.
                contactsAdapter.removeByUuid(contactToEdit.uuid ?: contactToEdit.uniqueId)
                viewModel.removeContact(contactToEdit)
                refreshSaveButton()
            } else if (!viewModel.checkDuplicateContact(contactToEdit)) {
                contactsAdapter.addItem(ContactItemFactory.create(contactToEdit))
                viewModel.upsertContact(contactToEdit)
                refreshSaveButton()
            }
        }
    }

    private fun refreshSaveButton() {
        // The only place the save button is set from canSave(), so every user edit must call it.
        binding.saveButton.isEnabled = viewModel.canSave()
    }

    private fun showUpdatedDialog(passenger: Passenger?) {
        AlertDialogBuilder(this)
            .setData(
                data = AlertDialogData(
                    title = getString(R.string.rider_info_updated_cap_exclaim),
                    positiveButtonTitle = getString(R.string.okay)
                )
            ).setListener(
                object : AlertDialogListener {
                    override fun onDismiss() {
                        val intent = Intent().apply {
                            // Without a passenger the result carries no extra, but RESULT_OK is
                            // still returned.
                            passenger?.let { putExtra("result_extra_passenger", TripParcels.encodePassenger(it)) }
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            ).show()
    }

    /**
     * The parameter carries the loading flag, so true shows progress and disables every control.
     * When loading turns false, the save button is enabled directly rather than through canSave().
     */
    private fun setFormEnabled(isEnabled: Boolean) {
        binding.progressIndicator.setVisible(isEnabled)
        binding.saveButton.isEnabled = isEnabled.not()
        binding.profileImage.isEnabled = isEnabled.not()
        binding.editPhotoFab.isEnabled = isEnabled.not()
        binding.firstNameEt.isEnabled = isEnabled.not()
        binding.lastNameEt.isEnabled = isEnabled.not()
        binding.genderEt.isEnabled = isEnabled.not()
        binding.birthdayEt.isEnabled = isEnabled.not()
        binding.phoneEt.isEnabled = isEnabled.not()
        binding.codeWordEt.isEnabled = isEnabled.not()
        binding.contactList.isEnabled = isEnabled.not()
        binding.addContactButton.isEnabled = isEnabled.not()
        binding.frontSeatToggle.isEnabled = isEnabled.not()
        binding.boosterSeatToggle.isEnabled = isEnabled.not()
        binding.genderRequirementsToggle.isEnabled = isEnabled.not()
    }

    /**
     * Setting the checkboxes to false fires their listeners when their state changes, which
     * repeats these setters and refreshes the save button.
     */
    private fun clearGenderRequirements() {
        viewModel.setFemalePref(false)
        viewModel.setMalePref(false)
        binding.noFemaleCheckBox.isChecked = false
        binding.noMaleCheckBox.isChecked = false
    }
}
