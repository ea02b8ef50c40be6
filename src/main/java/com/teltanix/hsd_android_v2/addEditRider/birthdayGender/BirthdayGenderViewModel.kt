package com.teltanix.hsd_android_v2.addEditRider.birthdayGender

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltanix.hsd_android_v2.R
import us.cylevik.common.dateSelector.DateSelectorDialogFragment.DateSelection
import org.joda.time.DateTime
import dialog.AlertDialogData
import app.map.DateTimeUtils
import app.map.countDigits
import app.map.nullIfBlank
import us.cylevik.client.data.UserGender
import us.cylevik.client.response.AgeRestrictionResponse
import viewmodel.BaseViewModel
import app.location2.BookingDates
import restriction.RiderRepository

/**
 * ViewModel powering the birthday, gender, and phone entry screen of the add/edit rider flow.
 *
 * Validates the entered values, surfaces alert dialogs for recoverable errors, and provides
 * restriction messaging when the selected birthday indicates that the rider is below the age limit.
 *
 * @property repo rider repository used for age restriction lookup and string resources.
 */
class BirthdayGenderViewModel(
    application: Application,
    private val repo: RiderRepository,
) : BaseViewModel(application) {

    private val birthdayMutable = MutableLiveData<DateTime>()

    /** Birthday currently associated with the in-progress rider flow. */
    val birthday: LiveData<DateTime> = birthdayMutable

    private val genderMutable = MutableLiveData<UserGender>()

    /** Gender currently associated with the in-progress rider flow. */
    val gender: LiveData<UserGender> = genderMutable

    private val phoneNumberMutable = MutableLiveData<String>()

    /** Phone number entered for the in-progress rider flow. */
    val phoneNumber: LiveData<String> = phoneNumberMutable

    private val consentMutable = MutableLiveData<Boolean>()

    /** Emits `true` when the entered data has passed validation. */
    val consent: LiveData<Boolean> = consentMutable

    private val restrictionMessageMutable = MutableLiveData<String>()

    /** Message returned when the entered birthday violates the rider's age restriction policy. */
    val restrictionMessage: LiveData<String> = restrictionMessageMutable

    /**
     * Hydrates the view model with previously entered rider information so the screen can
     * render it.
     *
     * @param birthday restored rider birthday.
     * @param gender restored rider gender.
     * @param phoneNumber restored rider phone number; blank values are ignored.
     */
    fun populate(
        birthday: DateTime?,
        gender: UserGender?,
        phoneNumber: String?,
    ) {
        // Null arguments leave the current value untouched, so a partial restore never clears a
        // field already set.
        birthday?.let { birthdayMutable.value = it }
        gender?.let { genderMutable.value = it }
        // Blank numbers are dropped rather than stored, so an empty string never overwrites an
        // earlier number.
        phoneNumber?.nullIfBlank()?.let { phoneNumberMutable.value = it }
    }

    /**
     * Formats the supplied birthday into the short form used by the screen.
     *
     * @param birthday raw birthday value to format.
     * @return user-friendly month/day/year string.
     */
    fun formatBirthday(birthday: DateTime): String = BookingDates.formatMonthDayAndYear(birthday, null).orEmpty()

    /**
     * Converts the raw widget selection into a timezone-aware [DateTime].
     *
     * @param selection user-selected date triple from the picker.
     * @return joda-time representation of the selection in local time.
     */
    fun birthdayFromSelection(selection: DateSelection): DateTime =
        DateTimeUtils.toLocalZone(DateTime())
            .withDate(selection.year, selection.month + 1, selection.day)

    /**
     * Validates the provided inputs and surfaces alerts when any rule fails.
     *
     * @param birthday birthday chosen by the user.
     * @param phoneNumber phone number entered by the user.
     * @param ageRestriction restriction policy whose description is shown when the rider is under age.
     * @param ignoreRestriction whether the restriction check should be bypassed.
     */
    fun submit(
        birthday: DateTime,
        phoneNumber: String,
        ageRestriction: AgeRestrictionResponse = repo.getAgeRestriction(),
        ignoreRestriction: Boolean = false,
    ) {
        // Checks run in a fixed order and stop at the first failure, so only one alert or
        // restriction message is shown per submit.
        if (!isBirthdayValid(birthday)) {
            errorDialog.value = AlertDialogData(
                title = repo.getString(R.string.rider_info_incomplete),
                message = repo.getString(R.string.invalid_rider_birthday),
                positiveButtonTitle = repo.getString(R.string.ok),
            )
            return
        }

        if (!isPhoneNumberValid(phoneNumber)) {
            errorDialog.value = AlertDialogData(
                title = repo.getString(R.string.rider_info_incomplete),
                message = repo.getString(R.string.phone_num_digit_warning),
                positiveButtonTitle = repo.getString(R.string.ok),
            )
            return
        }

        // The age check uses the repository's current restriction policy.
        if (!ignoreRestriction && isUnderRestrictedAge(birthday = birthday)) {
            // A missing policy description is emitted as an empty string, which still signals the
            // restriction to observers.
            restrictionMessageMutable.value = ageRestriction.policyDescription.orEmpty()
            return
        }

        // Set only when every check passed or the restriction was bypassed.
        consentMutable.value = true
    }

    /**
     * Indicates whether both gender and birthday text fields contain values.
     *
     * @param birthday currently displayed birthday text.
     * @param gender currently displayed gender text.
     * @return `true` when both fields are populated.
     */
    fun areFieldsFilled(
        birthday: String,
        gender: String,
    ): Boolean =
        !birthday.isBlank() && !gender.isBlank()

    /**
     * Determines whether the provided birthday violates the configured age restriction.
     *
     * @param ageRestriction age restriction policy.
     * @param birthday birthday chosen by the rider.
     * @return `true` when the rider is below the restricted age and should be warned.
     */
    fun isUnderRestrictedAge(
        ageRestriction: AgeRestrictionResponse = repo.getAgeRestriction(),
        birthday: DateTime,
    ): Boolean = ageRestriction.restrictedAgeLimitInYears?.let { restrictedAge ->
        val age = BookingDates.yearsSince(birthday)
        // An age of -1 is treated as unknown rather than under age. A null limit makes the whole
        // expression false, so there is no restriction.
        age < restrictedAge && age != -1
    } == true

    /**
     * Validates that the provided birthday lies before the start of the day two days ago.
     *
     * @param birthday selected birthday.
     * @return `true` when the date can be accepted.
     */
    fun isBirthdayValid(birthday: DateTime): Boolean =
        birthday.isBefore(DateTime().minusDays(2).withTimeAtStartOfDay())

    /**
     * Ensures the phone number contains ten digits when provided.
     *
     * @param phoneNumber phone number entered by the rider.
     * @return `true` when the phone number is blank or has ten digits.
     */
    fun isPhoneNumberValid(phoneNumber: String): Boolean =
        phoneNumber.isBlank() || phoneNumber.countDigits() == 10
}
