/*
 * Cleans phone numbers down to their last ten digits, then renders them as a +1 E.164 string or a
 * (XXX) XXX-XXXX display form.
 */
package app.location2

import app.map.removeNonDigits

object PhoneNumbers {

    fun toE164(phoneNumber: String): String {
        var phoneNumber = phoneNumber.removeNonDigits().toString()
        phoneNumber = phoneNumber.takeLast(10)

        // Fewer than ten digits come back bare with no +1 prefix, so "555-1234" gives "5551234".
        if (phoneNumber.length < 10) return phoneNumber
        return "+1" + phoneNumber
    }

    fun formatDisplay(phoneNumber: String): String {
        if (phoneNumber.length < 10) {
            return phoneNumber
        }
        val cleaned = phoneNumber.removeNonDigits().takeLast(10) // remove the 1 from (1206)
        return "(" + cleaned.take(3) + ") " + cleaned.drop(3).take(3) + "-" + cleaned.drop(6)
    }
}
