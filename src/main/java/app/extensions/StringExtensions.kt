/*
 * Fills numbered placeholders from a list, and maps text to the result of CryptoHelper.sha1Hex.
 */
package app.extensions

import us.cylevik.client.util.CryptoHelper
import java.util.regex.Pattern

fun String.replaceNumbered(numberedRegexPattern: Pattern, replacements: List<String>): String {
    val matcher = numberedRegexPattern.matcher(this)
    val sb = StringBuilder()
    var start = 0
    while (matcher.find()) {
        val s = matcher.start()
        val e = matcher.end()

        // Drops the match's first and last characters and parses the rest as an index, so "{2}"
        // takes replacements[2].
        val index = matcher.group().substring(1, matcher.group().length - 1).toInt()
        sb.append(substring(start, s)).append(replacements[index])
        start = e
    }
    // Appends the text after the last match, or the whole string if nothing matched.
    sb.append(substring(start, length))
    return sb.toString()
}

fun String.normalizeText(): String {
    // The !! throws if sha1Hex returns null.
    return CryptoHelper.sha1Hex(this)!!
}
