/*
 * Null, empty or any non-digit gives true: "12a4" is invalid and "1234" is not.
 */
package text

/** Checks typed numbers, e.g. an SMS code: only digits count. */
object NumberParser {
    fun isInvalid(value: String?): Boolean = value.isNullOrEmpty() || !value.all { it.isDigit() }
}
