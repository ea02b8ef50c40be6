/*
 * Converts a count of cents to a Locale.US currency string through one shared NumberFormat, and a
 * null count gives an empty string. formatCents keeps a ".00" ending, while formatCentsTrimmed can
 * drop it.
 */
package app.resources;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats amounts given in cents as US dollar currency strings.
 */
public class MoneyFormat {
    public static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);

    public static String formatCentsTrimmed(Integer cents, boolean includeEmptyCents) {
        if (cents == null) return "";
        String dollars = currencyFormat.format(cents / 100.0);
        // With includeEmptyCents false, 500 gives "$5", but 550 stays "$5.50" because only an
        // exact ".00" ending is cut.
        if (!includeEmptyCents && dollars.endsWith(".00")) {
            dollars = dollars.substring(0, dollars.length() - 3);
        }
        return dollars;
    }

    public static String formatCents(Integer cents) {
        return formatCentsTrimmed(cents, true);
    }
}
