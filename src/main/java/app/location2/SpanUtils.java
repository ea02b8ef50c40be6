/*
 * Helpers for building styled and clickable text: character counting, clickable regions, joining a
 * list with a conjunction, %N placeholder substitution with per-placeholder styles, and UTF-8 URL
 * encoding. formatWithTextAppearance builds one TextAppearanceSpan per resource id and passes them
 * to applySpans. applySpans indexes both the replacement and span arrays by the placeholder
 * number.
 */
package app.location2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

	/**
	 * A null or empty input counts as 0.
	 */
	public static int countDigits(final String input) {
		int count = 0;

		if (TextUtils.isEmpty(input)) {
			return count;
		}

		for (int i = 0, len = input.length(); i < len; ++i) {
			if (Character.isDigit(input.charAt(i))) {
				++count;
			}
		}

		return count;
	}
	
	public static int countUpperCase(final String input) {
		int count = 0;

		if (TextUtils.isEmpty(input)) {
			return count;
		}

		for (int i = 0, len = input.length(); i < len; ++i) {
			if (Character.isUpperCase(input.charAt(i))) {
				++count;
			}
		}

		return count;
	}

	/**
	 * The indices are start/end pairs; for example (0, 4, 10, 15) makes clickable regions [0,4)
	 * and [10,15). Each region gets its own wrapper forwarding to the shared span, because setting
	 * one span object twice would only move it. An odd count throws, and out-of-range indices
	 * throw from setSpan.
	 */
	public static final Spannable makeClickableSpans(final String text, final ClickableSpan span, final int... indices) {
		if (TextUtils.isEmpty(text) || indices == null || indices.length == 0 || span == null) {
			return null;
		}

		final int regionCount = indices.length;

		if (regionCount % 2 != 0) {
			throw new RuntimeException("Must have an even number of span indices");
		}

		final Spannable spanned = new SpannableString(text);

		for (int i = 0; i < regionCount; i += 2) {
			spanned.setSpan(new ClickableSpan() {
				@Override
				public void onClick(final View widget) {
					span.onClick(widget);
				}
			}, indices[i], indices[i + 1],	Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spanned;
	}

	public static String joinWithConjunctionDefault(List<String> strings, String separator, String conjunction) {
		return joinWithConjunction(strings, separator, conjunction, true);
	}


	/**
	 * Trace for ["a","b","c"] with "," and "and": the result is "a, b, and c" with the Oxford
	 * comma and "a, b and c" without it. Two items give "a and b", or "a, b" when the conjunction
	 * is blank. Blank entries before the last are skipped, but the last entry is always appended.
	 */
	public static String joinWithConjunction(List<String> strings, String separator, String conjunction, boolean includeOxfordComma) {
		if (strings == null || strings.isEmpty() || separator == null || conjunction == null) {
			return null;
		}

		final StringBuilder joinedString = new StringBuilder();
		final int stringCount = strings.size();
		if (stringCount == 1) {
			return strings.get(0);
		}
		else if (stringCount == 2) {
			joinedString.append(strings.get(0));

			if (!StringUtils.isBlank(conjunction)) {
				joinedString.append(' ').append(conjunction);
			}
			else {
				joinedString.append(separator);
			}

			return joinedString.append(' ').append(strings.get(1)).toString();
		}

		for (int i = 0, last = stringCount - 1; i < last; ++i) {
			final String string = strings.get(i);

			if (!StringUtils.isBlank(string)) {
				joinedString.append(string);

				// The separator is left out only after the second-to-last item, and only when a
				// conjunction will follow and the Oxford comma is off.
				if (i != stringCount - 2 || StringUtils.isBlank(conjunction) || includeOxfordComma) {
					joinedString.append(separator);
				}

				joinedString.append(' ');
			}
		}

		// With a blank conjunction, the separator already appended after the second-to-last item
		// is all that precedes the last one.
		if (!StringUtils.isBlank(conjunction)) {
			joinedString.append(conjunction).append(' ');
		}

		joinedString.append(strings.get(stringCount - 1));

		return joinedString.toString();
	}

	/**
	 * Matches a percent sign followed by digits, such as "%2"; the digits are a 1-based index.
	 */
	public static final Pattern placeholderPattern = Pattern.compile("%([0-9]+)");

	// Replaces each 1-based "%N" placeholder with replacements[N-1] and styles it with spans[N-1].
	private static final SpannableString applySpans(final String text, final String[] replacements, final CharacterStyle[] spans) {
		// The placeholders are counted in a first pass to size the arrays, then the matcher is
		// reset for the building pass. Example: "Pay %1 by %2" with {"$5","Friday"} gives "Pay $5
		// by Friday", with spans[0] on [4,6) and spans[1] on [10,16). "%0", or a number beyond
		// either array, throws ArrayIndexOutOfBoundsException.
		final StringBuilder builder = new StringBuilder(text.length() + replacements.length * 16);

		final Matcher placeholderMatcher = placeholderPattern.matcher(text);
		int occurrences = 0;
		while (placeholderMatcher.find()) {
			++occurrences;
		}
		placeholderMatcher.reset();

		final int[] replacementStartLocations = new int[occurrences];
		final int[] replacementEndLocations = new int[occurrences];
		final int[] placeholderIndices = new int[occurrences];
		int lastPlaceholderEnd = placeholderMatcher.regionStart();
		int i = 0;

		while (placeholderMatcher.find()) {
			final int placeholderStart = placeholderMatcher.start();
			final int placeholderEnd = placeholderMatcher.end();

			if (placeholderStart != lastPlaceholderEnd) {
				builder.append(text.substring(lastPlaceholderEnd, placeholderStart));
			}

			// Converts the 1-based placeholder number to an array index, and records where its
			// replacement lands in the output, not in the source text.
			placeholderIndices[i] = Integer.parseInt(placeholderMatcher.group(1)) - 1;
			replacementStartLocations[i] = builder.length();
			replacementEndLocations[i] = replacementStartLocations[i] + replacements[placeholderIndices[i]].length();
			builder.append(replacements[placeholderIndices[i]]);

			lastPlaceholderEnd = placeholderEnd;
			++i;
		}

		// Copies any text after the last placeholder; with no placeholders this copies the whole
		// string.
		if (lastPlaceholderEnd != placeholderMatcher.regionEnd()) {
			builder.append(text.substring(lastPlaceholderEnd));
		}

		final SpannableString spannedText = new SpannableString(builder.toString());

		for (int j = 0; j < occurrences; ++j) {
			// INCLUSIVE_EXCLUSIVE means text later inserted at a span's start takes its style, but
			// text inserted at its end does not.
			spannedText.setSpan(spans[placeholderIndices[j]],	replacementStartLocations[j], replacementEndLocations[j], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spannedText;
	}

	/**
	 * The replacements array and textAppearanceResIds must both reach the highest placeholder
	 * number used in the text.
	 */
	public static final SpannableString formatWithTextAppearance(final Context context, final String text, final String[] replacements, final int[] textAppearanceResIds) {
		if (context == null || TextUtils.isEmpty(text) || replacements == null || textAppearanceResIds == null) {
			return null;
		}

		final TextAppearanceSpan[] spans = new TextAppearanceSpan[textAppearanceResIds.length];

		for (int i = 0; i < textAppearanceResIds.length; ++i) {
			spans[i] = new TextAppearanceSpan(context, textAppearanceResIds[i]);
		}

		return applySpans(text, replacements, spans);
	}

	/**
	 * URLEncoder applies form encoding, so a space becomes "+". UTF-8 is always available, so the
	 * fallback to the raw value is not reached in practice.
	 */
	public static String urlEncode(final String value) {
		if (value == null) {
			return null;
		}

		String encoded;

		try {
			encoded = URLEncoder.encode(value, "UTF-8");
		}
		catch (final UnsupportedEncodingException e) {
			encoded = value;
		}

		return encoded;
	}
}
