/*
 * String helpers for case changes in the default or US locale, stripping URL prefixes, counting
 * digits, handling blank input and URL encoding.
 */
package app.map

import java.util.Locale

inline fun String.capitalize(): String {
    if (isNotEmpty()) {
        val firstChar = this[0]
        // Only a lowercase first character is changed, and it is title-cased in the default
        // locale; the rest of the string is kept as is.
        return (if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()) + substring(1)
    }
    return this
}

inline fun String.stripUrlPrefix(): String {
    return replace("^(https?://)?(www\\.)?".toRegex(), "$1").removeSuffix("/")
}

inline fun String.countDigits(): Int {
    return this.count { it.isDigit() }
}

inline fun String.toUpperCaseLocale() = uppercase(Locale.getDefault())

inline fun String.toLowerCaseLocale() = lowercase(Locale.getDefault())

inline fun String.toLowerCaseUs() = lowercase(Locale.US)

/**
 * Blank or whitespace-only text becomes null.
 */
fun String.nullIfBlank() = takeUnless { it.isBlankOrNull }

/** The text a user typed, without the surrounding blanks. */
fun formatInput(input: String): String = input.trim()

/** The text encoded for a URL query, in UTF-8. */
fun String.urlEncode(): String = java.net.URLEncoder.encode(this, "UTF-8")
