/*
 * Checks a rider being edited in two ways: isValid tests only the required fields, while validate
 * returns the message of the first broken rule. Messages are looked up from string resources.
 */
package validation

import android.util.Patterns
import app.map.countDigits
import app.providers.ResourceProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedRider

/** The edit-rider form rules: a first name, a birthday and a gender are required; names hold no digits; a phone has ten digits (or 1 and ten, as the server stores it); an email is well formed. */
class RiderValidator(private val res: ResourceProvider) {

    /** The required fields are filled in, so Save can be offered. */
    fun isValid(rider: EditedRider): Boolean =
        rider.firstName.isNotBlank() && rider.birthday != null && rider.gender != null

    /** The message of the first rule the rider breaks; null when it may be saved. */
    fun validate(rider: EditedRider): String? = when {
        // Rules are tried in order and only the first message is returned, so a blank first name
        // hides every later problem.
        rider.firstName.isBlank() -> res.getString(R.string.missing_first_name)
        // Either name fails when countDigits reports any digit in it.
        rider.firstName.countDigits() > 0 || rider.lastName.countDigits() > 0 -> res.getString(R.string.numbers_in_name_error_msg)
        rider.birthday == null || rider.gender == null -> res.getString(R.string.rider_info_incomplete)
        // A null or blank phone or email is allowed; only filled-in ones are checked.
        !rider.phone.isNullOrBlank() && !isUsPhone(rider.phone!!) -> res.getString(R.string.phone_num_digit_warning)
        !rider.email.isNullOrBlank() && !Patterns.EMAIL_ADDRESS.matcher(rider.email!!).matches() -> res.getString(R.string.invalid_email)
        else -> null
    }

    /**
     * Only digits count, so punctuation and spaces are ignored. "(555) 123-4567" has 10 digits and
     * passes, and "1 555 123 4567" has 11 starting with 1 and passes. "2 555 123 4567" fails.
     */
    private fun isUsPhone(phone: String): Boolean {
        val digits = phone.filter { it.isDigit() }
        return digits.length == 10 || (digits.length == 11 && digits[0] == '1')
    }
}
