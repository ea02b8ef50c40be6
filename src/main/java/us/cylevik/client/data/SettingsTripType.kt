/*
 * Maps trip types to and from their lowercase settings names.
 */
package us.cylevik.client.data

import java.util.Locale

enum class SettingsTripType {
    TRIP, PRIVATE_CARPOOL;

    override fun toString(): String {
        return when (this) {
            PRIVATE_CARPOOL -> "private_carpool"
            else -> "trip" // "trip" is the default.
        }
    }

    companion object {
        /**
         * Lowercases with Locale.US, so "PRIVATE_CARPOOL" matches; null or unknown text yields
         * TRIP, the same default toString uses.
         */
        @JvmStatic
        fun fromString(type: String?): SettingsTripType {
            return if (type == null) {
                TRIP
            } else when (type.lowercase(Locale.US)) {
                "private_carpool" -> PRIVATE_CARPOOL
                else -> TRIP
            }
        }
    }
}
