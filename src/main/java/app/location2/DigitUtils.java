package app.location2;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitUtils {
    /**
     * Returns Matcher positioned at the last number in the given string,
     * or null if there is none or it starts at index 0.
     */
    public static Matcher matchLastNumber(String passedString) {
        // A number starting at index 0 is indistinguishable from "none found" here, so it is
        // reported as null.
        if (TextUtils.isEmpty(passedString)) {
            return null;
        }
        Matcher m = Pattern.compile("\\d+").matcher(passedString);
        int index = 0;
        while (m.find()) {
            index = m.start();
        }
        if (index == 0) {
            return null;
        }
        // Resets the matcher and finds again from the last start, so group() refers to the last
        // number.
        m.find(index);
        return m;
    }

    // Scans from the end for a five-digit group preceded by a non-digit; returns its start or -1.
    public static int findZipIndex(String address) {
        if (StringUtils.isBlank(address)) {
            return -1;
        }
        int size = address.length();
        int i = size - 1;
        int count = 0;
        // Counts digits from the end in blocks of five. A six-digit run never qualifies, while a
        // ten-digit run matches at its first digit. Five digits at the very start are rejected by
        // the break.
        while (i >= 0) {
            if (Character.isDigit(address.charAt(i))) {
                count++;
                if (count == 5) {
                    if (i == 0) {
                        break;
                    }
                    if (!Character.isDigit(address.charAt(i - 1))) {
                        return i;
                    }
                    count = 0;
                }

            } else {
                count = 0;
            }
            i--;
        }
        return -1;
    }
}
