/*
 * normalize keeps only the last ten digits, so "+1 555-111-2222" gives 5551112222. format returns
 * the input unchanged when formatting yields null.
 */
package phone

import android.telephony.PhoneNumberUtils

/** US phone numbers: shown as "(555) 111-2222", sent as their last ten digits. */
object PhoneFormatter {
    fun format(number: String): String = PhoneNumberUtils.formatNumber(normalize(number), "US") ?: number

    fun normalize(number: String?): String = number.orEmpty().filter { it.isDigit() }.takeLast(10)
}
