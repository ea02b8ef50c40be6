/*
 * Pairs of checks per field. The ones that take a Context also show a toast on failure when the
 * context is not null, while the others only return the result.
 */
package signup

import android.content.Context
import android.util.Patterns
import app.map.showShortToastRes
import com.teltanix.hsd_android_v2.R

/** The rules each sign-up field must meet. */
open class SignUpFormModel {

    fun isNameFilled(name: String, context: Context?): Boolean {
        // A name of only spaces fails, as an empty name does.
        if (name.isNotBlank()) return true
        context?.showShortToastRes(R.string.missing_name)
        return false
    }

    fun isFirstNameValid(name: String) = name.isNotBlank()

    fun isLastNameValid(name: String) = name.isNotBlank()

    fun isEmailRequiredValid(email: String, context: Context?): Boolean {
        // Only an empty string fails; spaces pass here.
        if (email.isNotEmpty()) return true
        context?.showShortToastRes(R.string.invalid_email)
        return false
    }

    fun isEmailValid(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isPhoneRequiredValid(phoneDigits: String, context: Context?): Boolean {
        if (phoneDigits.isNotEmpty()) return true
        context?.showShortToastRes(R.string.invalid_phone_num)
        return false
    }

    /** Ten digits, e.g. 5551234567. */
    fun isPhoneValid(phoneDigits: String) = phoneDigits.length == PHONE_DIGITS

    fun isAddressValid(address: String) = address.isNotBlank()

    fun hasMinLength(password: String) = password.length >= PASSWORD_MIN_LENGTH

    fun hasUppercase(password: String) = password.any { it.isUpperCase() }

    fun hasDigit(password: String) = password.any { it.isDigit() }

    /**
     * All three checks must hold: "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase
     * letter, and "Abc1" is too short.
     */
    fun isPasswordValid(password: String) = hasMinLength(password) && hasUppercase(password) && hasDigit(password)

    companion object {
        const val PHONE_DIGITS = 10
        const val PASSWORD_MIN_LENGTH = 8
    }
}
