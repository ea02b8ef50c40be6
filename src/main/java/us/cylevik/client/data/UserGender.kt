/*
 * Converts user gender between the enum and lowercase strings. Gson reads and writes the
 * @SerializedName values, toString returns the same strings, and fromString parses them back
 * regardless of case.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class UserGender {

    @SerializedName("male")
    MALE,
    @SerializedName("female")
    FEMALE,
    @SerializedName("non_binary")
    NON_BINARY;

    /**
     * The `when` covers all three constants, so the starting "female" is always overwritten.
     */
    override fun toString(): String {
        var gender = "female"
        when (this) {
        UserGender.MALE -> gender = "male"
        UserGender.FEMALE -> gender = "female"
        UserGender.NON_BINARY -> gender = "non_binary"
        }
        return gender
    }

    companion object {

        fun fromString(gender: String): UserGender? {
            // Locale.US lowercasing means "Non_Binary" gives NON_BINARY. Any other text, such as
            // "other", gives null.
            when (gender.lowercase(Locale.US)) {
                "male" -> return MALE
                "female" -> return FEMALE
                "non_binary" -> return NON_BINARY
                else -> return null
            }
        }
    }
}
