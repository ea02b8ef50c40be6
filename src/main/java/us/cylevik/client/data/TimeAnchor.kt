/*
 * Converts trip time anchors to and from the lowercase strings pick_up and drop_off.
 */
package us.cylevik.client.data

import java.util.Locale

enum class TimeAnchor {
    PICK_UP, DROP_OFF;

    /**
     * Lowercasing the enum name gives the same strings that the companion toString returns.
     */
    override fun toString(): String {
        return super.toString().lowercase(Locale.US)
    }

    companion object {
        /**
         * Matching ignores case; null or any other text returns null rather than a default.
         */
        @JvmStatic
        fun fromString(anchorString: String?): TimeAnchor? {
            return when {
                "pick_up".equals(anchorString, ignoreCase = true) -> {
                    PICK_UP
                }
                "drop_off".equals(anchorString, ignoreCase = true) -> {
                    DROP_OFF
                }
                else -> {
                    null
                }
            }
        }

        @JvmStatic
        fun toString(timeAnchor: TimeAnchor): String {
            return when (timeAnchor) {
                DROP_OFF -> "drop_off"
                else -> "pick_up" // "pick_up" is the default.
            }
        }
    }
}
