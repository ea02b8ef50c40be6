/*
 * Drives the add-rider wizard step that collects a birthday, a gender and an optional phone
 * number. Clicks on the birthday and gender fields open dialogs whose results come back through
 * applyBirthday and onGenderSelected, which store the value and rewrite the field text. All focus
 * listeners go through onFieldFocusChanged to toggle field highlighting. The host reads results
 * through the public getters and can prefill through the setters, which write to the binding and
 * so need the view to exist. validateInput reports the first failing check in a dialog, while
 * isInputValid runs similar checks silently.
 */
package com.teltanix.hsd_android_v2.addRider.fragment

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import birthday.BirthdaySelection
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.databinding.FragmentAddRiderAgeGenderBinding
import dialog.AlertDialogBuilder
import extension.DateConverter
import extension.DateTimeHelper
import extension.ValidationUtils
import extension.fragmentString
import extension.tag
import listener.OnGenderSelectedListener
import logging.Logger
import org.joda.time.DateTime
import picker.GenderPickerDialog
import rider.RiderFormValidator
import tracking.ToastUtils
import us.cylevik.client.data.UserGender
import us.cylevik.common.fragment.BirthdaySelectionDialogFragment
import util.DateUtils
import util.FontApplier
import util.PhoneNumberFormatter
import util.StringUtils
import viewbinding.viewBinding
import java.text.ParseException
import java.util.Date

/**
 * A step in the wizard for adding a new rider.
 *
 * Allows the user to enter rider's Age/Birthday and Gender (and optionally phone number).
 */
class AgeGenderNumberFragment : BaseAddRiderFragment(), OnGenderSelectedListener<GenderPickerDialog.GenderResult> {
    private val binding by viewBinding(FragmentAddRiderAgeGenderBinding::bind)

    private val maleLabel by fragmentString(R.string.age_and_grade_male)
    private val femaleLabel by fragmentString(R.string.age_and_grade_female)
    private val nonBinaryLabel by fragmentString(R.string.non_binary)

    /**
     * Stays null until onViewCreated fills it, so updateGenderText shows nothing before then.
     */
    private var genderLabels: Array<String>? = null
    /**
     * Starts at DEFAULT_GENDER, so a rider who never opens the picker is submitted with that
     * gender.
     */
    private var gender = DEFAULT_GENDER

    private var birthday: DateTime? = null
    /**
     * Set only by a dialog pick in applyBirthday, not by setBirthday, so a prefilled birthday does
     * not count as picked.
     */
    private var birthdayPicked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_add_rider_age_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the array is indexed by UserGender ordinal in updateGenderText, so
        // indexes 0, 1 and 2 must line up with male, female and non-binary. A missing string
        // resource becomes an empty label.
        genderLabels = arrayOf(maleLabel ?: "", femaleLabel ?: "", nonBinaryLabel ?: "")

        updateGenderText()

        // Reformats the number as it is typed; getPhoneDigits later strips that formatting back to
        // digits.
        binding.phoneNumberEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        binding.birthdayEt.setOnClickListener { openBirthdayPicker() }
        binding.phoneAgreementIcon.setOnClickListener { showPhoneAgreement() }

        binding.genderTrigger.setOnClickListener { openGenderPicker() }
        binding.genderEt.setOnClickListener { openGenderPicker() }

        binding.phoneNumberEt.onFocusChangeListener = View.OnFocusChangeListener{
            view: View?, b: Boolean -> onFieldFocusChanged(view,b)
        }

        binding.genderTrigger.onFocusChangeListener = View.OnFocusChangeListener{
                view: View?, b: Boolean -> onFieldFocusChanged(view,b)
        }

        binding.genderEt.onFocusChangeListener = View.OnFocusChangeListener{
                view: View?, b: Boolean -> onFieldFocusChanged(view,b)
        }

        binding.birthdayEt.onFocusChangeListener = View.OnFocusChangeListener{
                view: View?, b: Boolean -> onFieldFocusChanged(view,b)
        }
    }

    private fun updateGenderText() {
        // Picks the label by the enum's ordinal, so FEMALE shows the label at that ordinal's index
        // in genderLabels.
        binding.genderEt.setText(genderLabels?.get(gender.ordinal))
    }

    private fun openGenderPicker() {
        val activity: FragmentActivity? = activity
        // Without a host the picker is not opened at all.
        if (getInteractionListener() == null) return
        if (activity != null) {
            FontApplier.applyFont(binding.genderEt)
            binding.genderTrigger.requestFocus()
            // Moves focus to the gender trigger and clears the birthday highlight so only one
            // field looks active while the dialog is up.
            setFieldFocused(false,binding.birthdayContainer,binding.birthdayEt);
            val genderPicker = GenderPickerDialog(activity, gender)
            // The chosen gender arrives in onGenderSelected on this fragment.
            genderPicker.setOnGenderSelectedListener(this)
            genderPicker.show()
        }
    }

    private fun openBirthdayPicker() {
        FontApplier.applyFont(binding.birthdayContainer)
        setFieldFocused(true,binding.birthdayContainer,binding.birthdayEt)
        showBirthdayDialog(
            getString(R.string.riders_birthday, getInteractionListener()?.riderName ?: ""),
            birthday ?: BirthdaySelectionDialogFragment.defaultBirthday(getInteractionListener()?.birthYear ?: -1)
        )
    }

    private fun showBirthdayDialog(title: String?, selectedDate: DateTime?) {
        val fragment = BirthdaySelectionDialogFragment()
        // The birthday dialog reports its result through the same generic listener interface used
        // for gender, carrying a BirthdaySelection.
        fragment.setOnBirthdaySelectedListener(object :
            OnGenderSelectedListener<BirthdaySelection?> {
            override fun onGenderSelected(result: BirthdaySelection?) {
                applyBirthday(result)
            }
        })
        // Title and initial date are passed only when non-null; otherwise the dialog keeps its own
        // defaults.
        title?.let { fragment.setTitle(it) }
        selectedDate?.let { fragment.setSelectedDate(it.toDate()) }
        // Shown on the child fragment manager, so the dialog is tied to this fragment.
        fragment.show(childFragmentManager, tag(fragment))
    }

    private fun showPhoneAgreement() {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            AlertDialogBuilder(activity)
                .withDefaults()
                .setTitleAndMessage(
                    R.string.rider_phone_num_agreement_title,
                    R.string.rider_phone_num_agreement_msg
                )
                .show()
        }
    }
    /**
     * Prefills the birthday without marking it as picked; a null date is passed straight to
     * formatBirthday.
     */
    fun setBirthday(dateTime: DateTime?) {
        birthday = dateTime
        val formattedDate = DateUtils.formatBirthday(dateTime, null);
        binding.birthdayEt.setText(formattedDate)
    }

    private fun applyBirthday(selection: BirthdaySelection?) {
        if (selection != null) {
            // Keeps the normalized time of the current moment and replaces only the date. The
            // selection's month is shifted by one because Joda months run 1 to 12, so a selection
            // with month 0 becomes January.
            val now = DateTimeHelper.normalize(DateTime())
                .withDate(
                    selection.year,
                    selection.month + 1,
                    selection.day
                )
            birthday = now

            val formattedBirthday = DateUtils.formatBirthday(now, null)
            binding.birthdayEt.setText(formattedBirthday)
            birthdayPicked = true
        }
        // Runs even when the selection is null, so cancelling the dialog still removes the
        // birthday highlight.
        setFieldFocused(false,binding.birthdayContainer,binding.birthdayEt)
    }

    fun setGender(gender: UserGender?) {
        this.gender = gender ?: DEFAULT_GENDER
        updateGenderText()
    }

    /**
     * Called when the wizard moves to this step: logs the screen, highlights the birthday field
     * and clears the phone highlight.
     */
    override fun onStepSelected(position: Int) {
        ToastUtils.trackScreen(activity, "Rider Age")
        setFieldFocused(true,binding.birthdayContainer,binding.birthdayEt)
        setFieldFocused(false,binding.phoneNumberContainer,binding.phoneNumberEt)
    }

    override fun validateInput() {
        // Without a form validator no check runs and no error is shown.
        formValidator?.let { formValidator ->
            if (StringUtils.isEmpty(binding.birthdayEt.text.toString())) {
                showError(R.string.enter_birthday)
                return
            }

            // When this confirmation fails the method returns without calling showError here.
            if (!formValidator.confirmPhoneNumber(
                    getPhoneDigits(),
                    activity
                )
            ) {
                return
            }

            // Format is checked only when some digits were entered; a blank phone number is
            // allowed.
            if (!ValidationUtils.isEmpty(getPhoneDigits()) && !formValidator.isValidPhoneNumber(getPhoneDigits())) {
                showError(R.string.invalid_phone_num)
                return
            }

            // Validity is judged by reparsing the text shown in the field, not from the stored
            // birthday; text that fails to parse gives a null birthday passed to isValidBirthday.
            val dbirthDate = parseBirthday()
            val birthday = dbirthDate?.let{DateConverter.toDateTime(dbirthDate)}
            if (!formValidator.isValidBirthday(birthday)) {
                showError(R.string.invalid_rider_birthday)
                return
            }
        }
    }

    override fun isInputValid(): Boolean {
        // Same checks as validateInput but without dialogs and without confirmPhoneNumber; returns
        // false when there is no validator.
        val formValidator: RiderFormValidator = formValidator ?: return false
        if (ValidationUtils.isEmpty(binding.birthdayEt.text)) {
            return false
        }
        val dbirthDate = parseBirthday()
        val birthday = dbirthDate?.let{DateConverter.toDateTime(dbirthDate)}
        if (!formValidator.isValidBirthday(birthday)) {
            return false
        }
        // An empty phone number is accepted once the birthday passes.
        if (ValidationUtils.isEmpty(getPhoneDigits())) {
            return true
        }
        return formValidator.isValidPhoneNumber(getPhoneDigits())
    }

    /**
     * Indicator if birthday had been picked.
     *
     * @return true if birthday had been picked from this page.
     */
    fun isBirthdayPicked(): Boolean {
        return birthdayPicked
    }

    fun getRiderAge(): Int {
        // Measures from the birthday parsed out of the field text to the current date.
        return DateUtils.daysBetween(parseBirthday(), Date());
    }

    fun parseBirthday(): Date? {
        return try {
            // Parses with DateUtils.dateFormat, so the field text must be in that format; a
            // ParseException is logged and turned into null.
            DateUtils.dateFormat.parse(binding.birthdayEt.text.toString())
        } catch (e: ParseException) {
            Logger.e(e, e.message)
            null
        }
    }

    fun getGender(): UserGender {
        return gender
    }

    fun getPhoneDigits(): String {
        // Removes every non-digit character, e.g. "(555) 123-4567" becomes "5551234567".
        return binding.phoneNumberEt.text.toString().replace("[\\D]".toRegex(), "")
    }

    fun setPhoneNumber(phoneNumber: String?) {
        val formattedPhone = PhoneNumberFormatter.format(phoneNumber);
        binding.phoneNumberEt.setText(formattedPhone)
    }

    /**
     * Callback from GenderPickerDialog; stores the chosen gender and refreshes the shown label.
     */
    override fun onGenderSelected(genderResult: GenderPickerDialog.GenderResult) {
        gender = genderResult.gender
        updateGenderText()
    }

    private fun onFieldFocusChanged(v: View?, hasFocus: Boolean){
        // Each branch updates the highlight for the field that changed focus; views with other
        // ids, such as the birthday field, leave highlighting unchanged.
        when (v?.id) {
            binding.genderContainer.id -> setFieldFocused(hasFocus,binding.genderContainer,binding.genderEt)
            binding.genderEt.id -> setFieldFocused(hasFocus,binding.genderContainer,binding.genderEt)
            binding.phoneNumberEt.id -> {
                setFieldFocused(hasFocus,binding.phoneNumberContainer,binding.phoneNumberEt)
                // Focusing the phone field also clears the birthday highlight, since the birthday
                // dialog may have left it set.
                setFieldFocused(false,binding.birthdayContainer,binding.birthdayEt);
            }
            else -> {
            }
        }
    }

    companion object {
        private val DEFAULT_GENDER = UserGender.FEMALE
    }
}
