/*
 * Wraps a phone number string with its type and preferred contact medium. Two phones are equal
 * when their digits match, whatever the punctuation.
 */
package us.cylevik.client.data

import androidx.annotation.IntDef

class Phone(
        var number: String,
        var phoneType: String) {

    /**
     * Limits contactMedium to the call and text constants at lint time; source retention keeps the
     * annotation out of the compiled class.
     */
    @IntDef(CONTACT_MEDIUM_CALL, CONTACT_MEDIUM_TEXT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContactMedium

    @ContactMedium
    @JvmField
    var contactMedium: Int = 0

    companion object {
        private const val MAX_LEN_WITH_AREA_CODE = 10
        const val CONTACT_MEDIUM_CALL = 1
        const val CONTACT_MEDIUM_TEXT = 2
    }

    /**
     * Keeps the last ten digits and formats them as area code, exchange and line, so "+1
     * 555-123-4567" gives "(555) 123-4567"; with fewer than ten digits the number comes back
     * unchanged.
     */
    fun formattedNumber(): String {
        var justDigits = number.replace("\\D".toRegex(), "")
        if (justDigits.length > 10) {
            justDigits = justDigits.substring(justDigits.length - MAX_LEN_WITH_AREA_CODE)
        }
        return if (justDigits.length == MAX_LEN_WITH_AREA_CODE) {
            val areaCode = justDigits.substring(0, 3)
            val localNumber = justDigits.substring(3, 6)
            val rest = justDigits.substring(6)
            "($areaCode) $localNumber-$rest"
        } else {
            number
        }
    }

    /**
     * "555.123.4567" equals "(555) 123-4567" because both reduce to the same digits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && javaClass == other.javaClass &&
                digitsOnly() == (other as Phone).digitsOnly()
    }

    /**
     * Hashes only the digits, so two phones that are equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = digitsOnly().hashCode()
        return result
    }

    fun digitsOnly(): String {
        return number.replace("\\D".toRegex(), "");
    }

    override fun toString(): String {
        return "${formattedNumber()} \u2022 $phoneType"
    }
}
