/*
 * Turns menu item strings into constants by name, and toString returns the lowercase text each
 * constant stores.
 */
package us.cylevik.client.response

import java.util.Locale

enum class ProhibitedMenuItem(private var item: String) {

    MY_TRIPS("my_trips"),
    AVAILABLE_TRIPS("available_trips"),
    MY_SERIES("my_series"),
    PROMOTIONS("promotions"),
    SHARE_AND_EARN("share_and_earn"),
    UNKNOWN("unknown"),

    ;

    override fun toString(): String {
        return item
    }

    companion object {

        fun fromString(name: String?): ProhibitedMenuItem {
            if (name == null)
                return UNKNOWN
            try {
                // Matches on constant names, so "my_trips" becomes MY_TRIPS, and Locale.US makes
                // the uppercasing the same on every device locale.
                return valueOf(name.uppercase(Locale.US))
            } catch (exc: Exception) {
                UNKNOWN.item = name
                return UNKNOWN
            }
        }
    }
}
