/*
 * Builds styled text by copying a char sequence into a SpannableStringBuilder and setting one span
 * (bold, underline, color or typeface) over a range. The substring and regex variants find that
 * range first. Also copies text to the clipboard and tests for blank text. The substring helpers
 * style only the first match and return the input unchanged when there is none. Calls can be
 * chained, because the builder copies the spans already on its input.
 */
package app.map

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.spans.CustomTypefaceSpan
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Drops every non-digit, so "(555) 12-34" becomes "5551234"; the result is a plain String without
 * spans, and the regex is compiled on each call.
 */
inline fun CharSequence.removeNonDigits(): CharSequence = replace("\\D".toRegex(), "")

inline fun CharSequence.boldAll(): CharSequence = this.boldRange(0, this.length)

/**
 * This search is case-sensitive, unlike typefaceSubstring and colorSubstring, which ignore case.
 */
inline fun CharSequence.underlineSubstring(key: String): CharSequence {
    val index = indexOf(key)
    return if (index >= 0) underlineRange(index, key.length) else this
}

fun CharSequence.typefaceSubstring(typeface: Typeface?, key: String): CharSequence {
    // A null typeface leaves the text unstyled.
    if (typeface == null) return this

    val index = indexOf(key, ignoreCase = true)
    return if (index >= 0) this.typefaceRange(typeface, index, key.length) else this
}

inline fun CharSequence.boldSubstring(key: String): CharSequence {
    val index = indexOf(key)
    return if (index >= 0) boldRange(index, key.length) else this
}

inline fun CharSequence.colorSubstring(@ColorInt color: Int, key: String): CharSequence {
    val index = indexOf(key, ignoreCase = true)
    return if (index >= 0) this.colorRange(color, index, key.length) else this
}

/**
 * The span covers startIndex up to but not including startIndex + length; a range outside the text
 * makes setSpan throw. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
 */
fun CharSequence.underlineRange(startIndex: Int, length: Int): Spannable =
    SpannableStringBuilder(this).apply {
        setSpan(UnderlineSpan(), startIndex, startIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun CharSequence.boldRange(startIndex: Int, length: Int): Spannable =
    SpannableStringBuilder(this).apply {
        setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun CharSequence.typefaceRange(typeface: Typeface, startIndex: Int, length: Int): Spannable =
    SpannableStringBuilder(this).apply {
        setSpan(CustomTypefaceSpan(typeface), startIndex, startIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun CharSequence.colorRange(@ColorInt color: Int, startIndex: Int, length: Int): Spannable = SpannableStringBuilder(this).apply {
    setSpan(ForegroundColorSpan(color), startIndex, startIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Bolds every non-overlapping match of the regex. The pattern is compiled on each call, and an
 * invalid pattern throws from compile, outside the try.
 */
fun CharSequence.boldMatches(pattern: String): CharSequence {
    val spannable = SpannableStringBuilder(this)
    val compiledPattern = Pattern.compile(pattern)
    val matcher: Matcher = compiledPattern.matcher(this)
    while (matcher.find()) {
        try {
            val substring = matcher.group()
            val start = matcher.start()

            // start plus the group's length equals matcher.end(), so the span covers exactly the
            // match; an empty match gives a zero-width span.
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (t: Exception) {
            // If any span fails, the unstyled original is returned and the spans already set are
            // dropped.
            return this
        }
    }
    return spannable
}

inline fun CharSequence.colorAll(@ColorInt color: Int): CharSequence = colorRange(color, 0, this.length)

/**
 * The cast to ClipboardManager is optional, so when the service is missing nothing is copied, but
 * the toast can still be shown.
 */
inline fun CharSequence.copyToClipboard(context: Context, label: String = "clipboard_text", @StringRes successMessageResId: Int? = null) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(ClipData.newPlainText(label , this))

    // Only show a toast for Android 12 and lower.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && successMessageResId != null) {
        context.showShortToastRes(successMessageResId)
    }
}

/**
 * Whitespace-only text counts as blank, because trim removes it before the emptiness test.
 */
val CharSequence?.isBlankOrNull: Boolean get() = this == null || trim().isEmpty()

/** Like [isBlankOrNull]; when false the compiler knows the text is not null. */
@OptIn(ExperimentalContracts::class)
@JvmName("isBlankOrNullCall")
fun CharSequence?.isBlankOrNull(): Boolean {
    // A function twin exists because only a function can carry a contract. The property getter
    // already takes the JVM name isBlankOrNull, which is why the JvmName annotation is needed.
    contract { returns(false) implies (this@isBlankOrNull != null) }
    return this == null || trim().isEmpty()
}
