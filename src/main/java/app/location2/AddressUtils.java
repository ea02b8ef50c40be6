/*
 * Shortens and splits US-style address strings using plain string searches. trimAddress cuts at a
 * five-digit group located by DigitUtils.findZipIndex, and falls back to dropping trailing comma
 * segments when none is found. getZipCode strips country suffixes and a trailing five-digit
 * number, then returns the last space-separated token. The trimming helpers return null for null
 * input, while findNumber returns "" when no usable number exists.
 */
package app.location2;

import java.util.regex.Matcher;

public class AddressUtils {

    /**
     * Example "12 Main St, Springfield, IL 62704, USA": the zip starts after a space, and cutting
     * one character before it gives "12 Main St, Springfield, IL". The last comma segment is then
     * removed, leaving "12 Main St, Springfield". With no zip, "A, B, C, D" loses two trailing
     * segments and becomes "A, B".
     */
    public static String trimAddress(String address) {
        if (address == null) {
            return null;
        }
        int zipIndex = DigitUtils.findZipIndex(address);
        // Requiring an index above 0 keeps zipIndex - 1 a valid end, since that subtraction also
        // drops the separator before the digits.
        if (zipIndex > 0) {
            String trimAddress = address.substring(0, zipIndex - 1).trim();
            int lastIndex = trimAddress.lastIndexOf(",");
            if (lastIndex > 0) {
                return trimAddress.substring(0, lastIndex);
            }
            return trimAddress;
        }
        for (int i = 0; i < 2; i++) {
            int lastIndex = address.lastIndexOf(',');
            if (lastIndex > 0) {
                address = address.substring(0, lastIndex);
            } else {
                break;
            }
        }
        return address;
    }


    /**
     * Cuts an address string at ", United States" or ", USA".
     */
    public static String removeCountry(String address) {
        if (address != null && !address.isEmpty()) {
            int index = address.indexOf(", United States");
            if (index != -1) {
                address = address.substring(0, index);
            }
            index = address.indexOf(", USA");
            if (index != -1) {
                address = address.substring(0, index);
            }
        }
        return address;
    }

    /**
     * Trace for "Springfield, IL 62704, USA": removing ", USA" gives "Springfield, IL 62704". The
     * regex then drops " 62704", and the token after the last space, "IL", is returned. A result
     * with no space returns null, and blank input is returned unchanged.
     */
    public static String getZipCode(String address) {
        if (StringUtils.isBlank(address)) {
            return address;
        }
        address = address.replace(", United States", "");
        address = address.replace(", USA", "");
        address = address.replaceAll(" \\d{5}$", "");
        int i = address.lastIndexOf(" ");
        if (i < 0) {
            return null;
        }
        return address.substring(i + 1);
    }

    public static String beforeComma(String address) {
        if (address == null) {
            return null;
        }
        int i = address.indexOf(',');
        if (i < 0) {
            return address;
        }
        return address.substring(0, i);
    }

    /**
     * For "Suite 12 B" this returns "12". It returns "" when there is no number or when the last
     * number starts at index 0.
     */
    public static String findNumber(String passedString) {
        Matcher m = DigitUtils.matchLastNumber(passedString);
        if (m == null) {
            return "";
        }
        return m.group();
    }

}
