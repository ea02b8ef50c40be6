/*
 * Maps trip types to and from their serialized names and converts them to the matching
 * SettingsTripType.
 */
package us.cylevik.client.data

import java.util.Locale

enum class SerializedTripType {
    TRIP, PRIVATE_CARPOOL;

    override fun toString(): String {
        return when (this) {
            TRIP -> "Trip"
            PRIVATE_CARPOOL -> "PrivateCarpool"
        }
    }

    companion object {
        /**
         * Matching ignores case, so toString's "PrivateCarpool" round-trips; null and any other
         * text, including "private_carpool", fall back to TRIP.
         */
        @JvmStatic
        fun fromString(type: String?): SerializedTripType {
            return if (type == null) {
                TRIP
            } else when (type.lowercase(Locale.getDefault())) {
                "privatecarpool" -> PRIVATE_CARPOOL
                else -> TRIP
            }
        }

        /**
         * A null type maps to SettingsTripType.TRIP, the same as TRIP itself.
         */
        fun toSettingsEnum(type: SerializedTripType?): SettingsTripType {
            if (type == null) return SettingsTripType.TRIP
            return if (type == PRIVATE_CARPOOL) SettingsTripType.PRIVATE_CARPOOL else SettingsTripType.TRIP
        }
    }
}
