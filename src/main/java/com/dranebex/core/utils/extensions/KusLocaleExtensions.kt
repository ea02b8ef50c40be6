/*
 * Turns a Locale into a lowercase language_country tag, such as "fr_ca"; English with no country
 * becomes en_us.
 */
package com.dranebex.core.utils.extensions

import java.util.Locale

internal fun Locale.formattedLanguage(): String {
    return if (country != "") {
        "${language.lowercase()}_${country.lowercase()}"
    } else {
        if (language == "en") {
            "en_us"
        } else {
            language
        }
    }
}
