/*
 * Runs the screen for adding or editing one emergency contact, with EditContactViewModel holding
 * the state. The view model's uiState fills the three fields and picks delete or cancel. Each edit
 * asks hasChanges whether Save should be enabled. Save sends the fields to submitContact, and when
 * saveComplete fires, the activity returns them as a ContactToEdit result. Delete goes through a
 * confirmation dialog: a positive fragment result calls deleteContact, and the deleted signal
 * returns a result flagged for deletion. While loading, every control is disabled.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.AssociatedRiderData
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.model.ContactToEdit
import app.contact.mapping.ContactDraft
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EditContactBinding
import java.util.UUID
import intents.EmailIntents
import app.map.colorSubstring
import app.map.lazyColor
import app.map.setVisible
import app.map.setupToolbar
import us.cylevik.common.dialog.confirm.ConfirmActionDialogFragment
import app.map.textOf

@AndroidEntryPoint
class EditContactActivity : Hilt_EditContactActivity<EditContactViewModel>() {

    /**
     * Inflated on first access, which setContentView in onCreate triggers.
     * LazyThreadSafetyMode.NONE skips synchronization, so only the main thread should read it.
     */
    private val binding: EditContactBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditContactBinding.inflate(layoutInflater)
    }

    private val themeColor by lazyColor(R.color.theme)

    companion object {

        // edit_mode and contact_to_edit are added together, and only when a contact is passed, so
        // an intent without them starts an add. Null rider data is left out of the intent.
        fun createIntent(
            context: Context,
            associatedRiderData: AssociatedRiderData?,
            contactToEdit: ContactToEdit? = null
        ): Intent {
            return Intent(context, EditContactActivity::class.java).apply {
                if (contactToEdit != null) {
                    putExtra("edit_mode", true)
                    putExtra("contact_to_edit", contactToEdit)
                }
                if (associatedRiderData != null) {
                    putExtra("associated_rider_data", associatedRiderData)
                }
            }
        }
    }

    override fun createViewModel(): EditContactViewModel = ViewModelProvider(this)[EditContactViewModel::class.java]

    override fun observeViewModel() {
        super.observeViewModel()
        // uiState and loading values are force-unwrapped, so they must not be null. For
        // saveComplete and deleted, only the emission matters, not its payload.
        viewModel.uiState.observe(this, Observer { populateFields(it!!) })
        viewModel.saveComplete.observe(this, Observer { returnEditedContact() })
        viewModel.deleted.observe(this, Observer { finishWithDelete() })
        viewModel.loading.observe(this, Observer { showLoading(it!!) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
        // The result listener is tied to this activity's lifecycle, so the dialog's answer is
        // delivered while the activity is started.
        registerResultListener()
    }

    private fun finishWithDelete() {
        // If no contact is being edited, nothing is returned and the activity stays open.
        val contact = viewModel.contactToEdit ?: return
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("delete_contact", true).putExtra("contact_to_edit", contact)
        )
        finish()
    }

    private fun sendFeedback() {
        // Ignored while the view model reports busy. The email subject embeds the view model's
        // repoText().
        if (viewModel.isBusy) return

        val email = getString(R.string.support_email)
        val subject = getString(R.string.org_feedback_from, viewModel.repoText())
        EmailIntents.sendEmail(subject, null, arrayOf(email), this)
    }

    private fun showDeleteConfirmDialog() {
        // The user's choice is not read here. It comes back through the listener from
        // registerResultListener.
        ConfirmActionDialogFragment.newInstance(
            ConfirmActionDialogFragment.Model(
                header = getString(R.string.delete_contact_question_cap),
                body = getString(R.string.delete_contact_body),
                negativeTitle = getString(R.string.cancel),
                positiveTitle = getString(R.string.delete),
            )
        ).show(supportFragmentManager, "ConfirmActionDialogFragment")
    }

    private fun saveContact() {
        // This call only submits. The result is sent later, when saveComplete fires and
        // returnEditedContact reads the fields again.
        viewModel.submitContact(
            firstName = binding.firstNameEt.textOf(),
            lastName = binding.lastNameEt.textOf(),
            phoneNumber = binding.phoneEt.textOf()
        )
    }

    private fun returnEditedContact() {
        val firstName = binding.firstNameEt.textOf()
        val lastName = binding.lastNameEt.textOf()
        val phoneNumber = binding.phoneEt.textOf()

        val contactToEdit = viewModel.contactToEdit
        // An existing contact keeps its uniqueId, and a new one gets a random UUID string. uuid
        // prefers the edited contact's value, then the one the view model saved, and can stay
        // null.
        val uniqueId = contactToEdit?.uniqueId ?: UUID.randomUUID().toString()
        val uuid = contactToEdit?.uuid ?: viewModel.savedContact?.uuid

        val updatedContact = ContactToEdit(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            uniqueId = uniqueId,
            organizerId = viewModel.associatedRiderData?.organizerId!!,
            passengerId = viewModel.associatedRiderData?.riderId,
            uuid = uuid
        )

        // Callers tell a save from a delete by the missing delete_contact flag. contact_to_edit
        // carries the contact in both cases.
        setResult(Activity.RESULT_OK, Intent().putExtra("contact_to_edit", updatedContact))
        finish()
    }

    private fun setupListeners() {
        setupToolbar(binding.contactToolbar)

        binding.saveButton.setOnClickListener { saveContact() }
        binding.deleteContactButton.setOnClickListener { showDeleteConfirmDialog() }
        binding.cancelButton.setOnClickListener { finish() }
        binding.contactSupportButton.setOnClickListener { sendFeedback() }

        // Reformats the phone number as it is typed. The reformatting edits also fire the change
        // watcher added below.
        binding.phoneEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // All three fields recheck hasChanges after every edit, so Save is enabled only when the
        // view model sees a difference from the stored values.
        binding.firstNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSaveEnabled()
            }
        })

        binding.lastNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSaveEnabled()
            }
        })

        binding.phoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSaveEnabled()
            }
        })

        val contactPhrase = getString(R.string.need_help)
        val contactSupport = getString(R.string.contact_support_cap)
        // Two spaces separate the help phrase from the link text. colorSubstring tints only the
        // contactSupport part with the theme color.
        val fullText = "$contactPhrase  $contactSupport"
        val colorized =
            fullText.colorSubstring(color = themeColor, key = contactSupport)
        binding.contactSupportButton.text = colorized
    }

    private fun populateFields(formState: ContactDraft) {
        // The text watchers are attached in onCreate, so each setText reruns updateSaveEnabled
        // against the values just loaded.
        binding.firstNameEt.setText(formState.firstName)
        binding.lastNameEt.setText(formState.lastName)
        binding.phoneEt.setText(formState.phoneNumber)
        // Editing shows delete and hides cancel, and adding does the reverse.
        binding.deleteContactButton.setVisible(formState.editing)
        binding.cancelButton.setVisible(!formState.editing)
    }

    private fun updateSaveEnabled() {
        binding.saveButton.isEnabled = viewModel.hasChanges(
            firstName = binding.firstNameEt.textOf(),
            lastName = binding.lastNameEt.textOf(),
            phoneNumber = binding.phoneEt.textOf()
        )
    }

    private fun showLoading(loading: Boolean) {
        binding.progressIndicator.setVisible(loading)
        binding.firstNameEt.isEnabled = !loading
        binding.lastNameEt.isEnabled = !loading
        binding.phoneEt.isEnabled = !loading
        // When loading ends, Save is enabled no matter what hasChanges says. It is only checked
        // again on the next text edit.
        binding.saveButton.isEnabled = !loading
        binding.cancelButton.isEnabled = !loading
        binding.deleteContactButton.isEnabled = !loading
        binding.contactSupportButton.isEnabled = !loading
    }

    private fun registerResultListener() {
        supportFragmentManager.setFragmentResultListener(
            "SaveChangesDialogFragment_request",
            this
        ) { _, bundle ->
            when (bundle.getString("action")) {
                "action_positive" -> viewModel.deleteContact()
            }
        }
    }
}
