/*
 * Formatting and lookup helpers: a credit summary line, localised weekday names, English ordinal
 * suffixes, generic array membership, and the blank check used by the other utilities in this
 * package.
 */
package app.location2;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import app.resources.MoneyFormat;
import app.resources.StringResources;

public class StringUtils {

	/**
	 * The credit count both picks the plural form and fills the count into it. The cents value is
	 * formatted by MoneyFormat, and the two parts are joined with " • ".
	 */
	public static String formatCredits(int available, int decimals, Context context) {
		return String.format("%s • %s",
				context.getResources().getQuantityString(R.plurals.credits, available, available),
				MoneyFormat.formatCents(decimals)
		);
	}

	/**
	 * The day must be a Calendar constant from SUNDAY (1) to SATURDAY (7); any other value returns
	 * "".
	 */
	public static String getWeekdayName(int day, Context context) {
		String name = "";
		switch (day){
			case Calendar.SUNDAY:
				name = context.getString(StringResources.sun);
				break;
			case Calendar.MONDAY:
				name = context.getString(StringResources.mon);
				break;
			case Calendar.TUESDAY:
				name = context.getString(StringResources.tue);
				break;
			case Calendar.WEDNESDAY:
				name = context.getString(StringResources.wed);
				break;
			case Calendar.THURSDAY:
				name = context.getString(StringResources.thu);
				break;
			case Calendar.FRIDAY:
				name = context.getString(StringResources.fri);
				break;
			case Calendar.SATURDAY:
				name = context.getString(StringResources.sat);
				break;
		}

		return name;
	}
	/**
	 * 11 to 13 are handled first so that 11 gets "th" and not "st". Otherwise the last digit
	 * decides: 21 gives "st", 22 "nd", 23 "rd", and 24 or 30 "th".
	 */
	public static String getOrdinalSuffix(int day) {
		// st , nd , rd , and th
		if (day >= 11 && day <= 13) {
			return "th";
		}

		switch (day % 10) {
			case 1:
				return "st";
			case 2:
				return "nd";
			case 3:
				return "rd";
			default:
				return "th";
		}

	}
	/**
	 * Compares with item.equals, so null elements in the array are harmless, and a null item
	 * returns false.
	 */
	public static <T> boolean contains(final T item, final T[] array) {
		if (array == null || item == null) {
			return false;
		}

		for (T i : array) {
			if (item.equals(i)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true at the first list item found in the array; a null list or array returns false.
	 */
	public static <T> boolean containsAny(final List<T> items, final T[] array) {
		if (items == null || array == null) {
			return false;
		}

		for (int i = 0, len = items.size(); i < len; ++i) {
			if (contains(items.get(i), array)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * trim strips every character at or below a space, so strings of only spaces, tabs or newlines
	 * count as blank.
	 */
	public static boolean isBlank(final CharSequence input) {
		return input == null || input.toString().trim().length() == 0;
	}
}
